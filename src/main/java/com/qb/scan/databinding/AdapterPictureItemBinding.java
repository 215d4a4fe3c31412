/*
 * Binds the adapter_picture_item layout, whose root is a single AppCompatImageView and whose only
 * exposed view is that same image view. inflate creates the view, and bind wraps it without
 * searching for any children.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.qb.scan.R;

public final class AdapterPictureItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  /**
   * Identical to rootView; both fields refer to the one inflated view.
   */
  @NonNull
  public final AppCompatImageView pictureImage;

  public AdapterPictureItemBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView pictureImage) {
    this.rootView = rootView;
    this.pictureImage = pictureImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the image view itself, which bind expects.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.adapter_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPictureItemBinding bind(@NonNull View rootView) {
    // This check stands in for per-id lookups, since there are no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the layout's root is not an AppCompatImageView.
    AppCompatImageView pictureImage = (AppCompatImageView) rootView;

    return new AdapterPictureItemBinding((AppCompatImageView) rootView, pictureImage);
  }
}
