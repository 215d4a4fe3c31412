/*
 * Binds R.layout.layout_identity_photo_loading. inflate creates the tree and passes it to bind,
 * which resolves seven children by id and keeps them with the ConstraintLayout root: a
 * RealtimeBlurView, a progress bar with its text, and two images. Callers reach these views
 * through the final fields instead of repeated findViewById calls.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.qb.scan.R;

public final class LayoutIdentityPhotoLoadingBinding implements ViewBinding {
  /**
   * Root of the tree. getRoot returns this same object, typed as View for the ViewBinding
   * interface.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final LinearLayout loadLayout;

  @NonNull
  public final ConstraintLayout loadContainer;

  @NonNull
  public final AppCompatImageView loadImage;

  @NonNull
  public final ProgressBar loadProgressBar;

  @NonNull
  public final AppCompatTextView loadProgressText;

  @NonNull
  public final AppCompatImageView scanImage;

  public LayoutIdentityPhotoLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RealtimeBlurView blurView, @NonNull LinearLayout loadLayout,
      @NonNull ConstraintLayout loadContainer, @NonNull AppCompatImageView loadImage,
      @NonNull ProgressBar loadProgressBar, @NonNull AppCompatTextView loadProgressText,
      @NonNull AppCompatImageView scanImage) {
    this.rootLayout = rootView;
    this.blurView = blurView;
    this.loadLayout = loadLayout;
    this.loadContainer = loadContainer;
    this.loadImage = loadImage;
    this.loadProgressBar = loadProgressBar;
    this.loadProgressText = loadProgressText;
    this.scanImage = scanImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutIdentityPhotoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdentityPhotoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is always the layout root. When
    // attachToParent is true, the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_identity_photo_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdentityPhotoLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order from blurView to scan_iv. The first missing id breaks out and
    // is the only one reported, even if later ids are also absent.
    missingId: {
      id = R.id.blurView;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.llLoad;
      LinearLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.load_cl;
      ConstraintLayout loadContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadContainer == null) {
        break missingId;
      }

      id = R.id.load_iv;
      AppCompatImageView loadImage = ViewBindings.findChildViewById(rootView, id);
      if (loadImage == null) {
        break missingId;
      }

      id = R.id.load_progress_bar;
      ProgressBar loadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressBar == null) {
        break missingId;
      }

      id = R.id.load_progress_tv;
      AppCompatTextView loadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressText == null) {
        break missingId;
      }

      id = R.id.scan_iv;
      AppCompatImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose top element is another class
      // throws ClassCastException instead of the missing-view error.
      return new LayoutIdentityPhotoLoadingBinding((ConstraintLayout) rootView, blurView,
          loadLayout, loadContainer, loadImage, loadProgressBar, loadProgressText, scanImage);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // For example, a missing load_iv leaves id at R.id.load_iv, and the message ends with that
    // id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
