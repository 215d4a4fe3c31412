/*
 * Inflates or wraps the dialog_download layout and exposes its root plus fourteen child views as
 * public final fields, so callers skip repeated findViewById calls and casts. Both inflate
 * overloads build the view tree and hand it to bind. bind resolves every child by resource ID
 * before calling the constructor, and it can also be called directly on a tree inflated elsewhere.
 * The object holds only these references and never changes after construction.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;
import com.qb.scan.module.upgrade.DownloadProgress;

public final class DialogDownloadBinding implements ViewBinding {
  /**
   * Same object that getRoot and getRootLayout return; bind casts the passed view to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cvDownload;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * Typed as RelativeLayout, so the view with ID ll_update_content in the layout must be one.
   */
  @NonNull
  public final RelativeLayout llUpdateContent;

  /**
   * The local assignment in bind casts to this app view class, so the layout must declare seek_bar
   * as a DownloadProgress or binding fails at runtime.
   */
  @NonNull
  public final DownloadProgress seekBar;

  @NonNull
  public final TextView tvBackDownload;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvDownloadTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateCancel;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View viewBottom;

  /**
   * Stores references without checking them; only bind guarantees every argument was found, so
   * direct callers must supply non-null views themselves.
   */
  public DialogDownloadBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvDownload,
      @NonNull ImageView ivTop, @NonNull LinearLayout llBottom, @NonNull LinearLayout llProgress,
      @NonNull RelativeLayout llUpdateContent, @NonNull DownloadProgress seekBar,
      @NonNull TextView tvBackDownload, @NonNull TextView tvDesc,
      @NonNull TextView tvDownloadProgress, @NonNull TextView tvDownloadTitle,
      @NonNull TextView tvUpdate, @NonNull TextView tvUpdateCancel, @NonNull TextView tvVersion,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.cvDownload = cvDownload;
    this.ivTop = ivTop;
    this.llBottom = llBottom;
    this.llProgress = llProgress;
    this.llUpdateContent = llUpdateContent;
    this.seekBar = seekBar;
    this.tvBackDownload = tvBackDownload;
    this.tvDesc = tvDesc;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvDownloadTitle = tvDownloadTitle;
    this.tvUpdate = tvUpdate;
    this.tvUpdateCancel = tvUpdateCancel;
    this.tvVersion = tvVersion;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the same object as getRoot but keeps the RelativeLayout type, so callers needing
   * layout-specific methods avoid a cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns
    // parent instead of the layout root, and bind would then search and cast the wrong view;
    // passing parent still lets the inflater build the root's LayoutParams from it.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      // Called directly on parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup jumps past the constructor call while id still holds the ID that was not
    // found.
    missingId: {
      id = R.id.cv_download;
      CardView cvDownload = ViewBindings.findChildViewById(rootView, id);
      if (cvDownload == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_update_content;
      RelativeLayout llUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateContent == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      DownloadProgress seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_back_download;
      TextView tvBackDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvBackDownload == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_download_progress;
      TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_download_title;
      TextView tvDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_cancel;
      TextView tvUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateCancel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new DialogDownloadBinding((RelativeLayout) rootView, cvDownload, ivTop, llBottom,
          llProgress, llUpdateContent, seekBar, tvBackDownload, tvDesc, tvDownloadProgress,
          tvDownloadTitle, tvUpdate, tvUpdateCancel, tvVersion, viewBottom);
    }
    // For example, with cv_download present but iv_top absent, id is still R.id.iv_top here, so
    // the message names iv_top even if views checked later are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
