/*
 * Inflates or wraps the dialog_export_file layout and resolves its eleven child views into public
 * final fields alongside the RelativeLayout root. Control runs from either inflate overload into
 * bind, which checks each ID in declaration order and only then calls the constructor. Callers
 * read the fields directly, and the references stay fixed for the life of the object.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class DialogExportFileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSaveFile;

  @NonNull
  public final AppCompatImageView ivShareQQ;

  @NonNull
  public final AppCompatImageView ivShareWX;

  @NonNull
  public final LinearLayout llSaveFile;

  @NonNull
  public final LinearLayout llShareQQ;

  @NonNull
  public final LinearLayout llShareWX;

  /**
   * No adapter is attached here; the list shows nothing until a caller sets one on this
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView rvExport;

  /**
   * A ConstraintLayout Group is a helper view that applies its visibility to the views it
   * references, so hiding it hides all of them at once.
   */
  @NonNull
  public final Group shareGroup;

  @NonNull
  public final AppCompatTextView tvSaveFile;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Argument order must match the call in bind; the four image views, the three LinearLayouts and
   * the two text views share types, so swapping two of them compiles but binds the wrong view.
   */
  public DialogExportFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSaveFile,
      @NonNull AppCompatImageView ivShareQQ, @NonNull AppCompatImageView ivShareWX,
      @NonNull LinearLayout llSaveFile, @NonNull LinearLayout llShareQQ,
      @NonNull LinearLayout llShareWX, @NonNull RecyclerView rvExport, @NonNull Group shareGroup,
      @NonNull AppCompatTextView tvSaveFile, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSaveFile = ivSaveFile;
    this.ivShareQQ = ivShareQQ;
    this.ivShareWX = ivShareWX;
    this.llSaveFile = llSaveFile;
    this.llShareQQ = llShareQQ;
    this.llShareWX = llShareWX;
    this.rvExport = rvExport;
    this.shareGroup = shareGroup;
    this.tvSaveFile = tvSaveFile;
    this.tvTitle = tvTitle;
  }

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
  public static DialogExportFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and must be added to a container
    // or set as content by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_export_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child is reported only after the root has already
    // been attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogExportFileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order of the checks below decides which ID is reported when several are missing: ivClose is
    // tested first, tvTitle last.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSaveFile;
      AppCompatImageView ivSaveFile = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveFile == null) {
        break missingId;
      }

      id = R.id.ivShareQQ;
      AppCompatImageView ivShareQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQQ == null) {
        break missingId;
      }

      id = R.id.ivShareWX;
      AppCompatImageView ivShareWX = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWX == null) {
        break missingId;
      }

      id = R.id.llSaveFile;
      LinearLayout llSaveFile = ViewBindings.findChildViewById(rootView, id);
      if (llSaveFile == null) {
        break missingId;
      }

      id = R.id.llShareQQ;
      LinearLayout llShareQQ = ViewBindings.findChildViewById(rootView, id);
      if (llShareQQ == null) {
        break missingId;
      }

      id = R.id.llShareWX;
      LinearLayout llShareWX = ViewBindings.findChildViewById(rootView, id);
      if (llShareWX == null) {
        break missingId;
      }

      id = R.id.rvExport;
      RecyclerView rvExport = ViewBindings.findChildViewById(rootView, id);
      if (rvExport == null) {
        break missingId;
      }

      id = R.id.shareGroup;
      Group shareGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareGroup == null) {
        break missingId;
      }

      id = R.id.tvSaveFile;
      AppCompatTextView tvSaveFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveFile == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new DialogExportFileBinding((RelativeLayout) rootView, ivClose, ivSaveFile, ivShareQQ,
          ivShareWX, llSaveFile, llShareQQ, llShareWX, rvExport, shareGroup, tvSaveFile, tvTitle);
    }
    // getResourceName turns the integer ID into a package:id/name string; if the ID has no
    // resource name, this call throws instead of building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
