/*
 * Binds the adapter_export_file layout, a ConstraintLayout that holds an image and a text view.
 * inflate creates the view and calls bind. bind looks both children up by id, ivExport first, and
 * builds the binding only when both exist.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class AdapterExportFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final AppCompatTextView tvExport;

  /**
   * Takes the views that bind found and does not check them itself.
   */
  public AdapterExportFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivExport, @NonNull AppCompatTextView tvExport) {
    this.rootView = rootView;
    this.ivExport = ivExport;
    this.tvExport = tvExport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExportFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root. The optional parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.adapter_export_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExportFileBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one missing ends up in the exception below.
    int id;
    // If both children are missing, ivExport is checked first, so the exception names ivExport.
    missingId: {
      id = R.id.ivExport;
      AppCompatImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.tvExport;
      AppCompatTextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, the type that getRoot
      // returns.
      return new AdapterExportFileBinding((ConstraintLayout) rootView, ivExport, tvExport);
    }
    // Turns the failed id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
