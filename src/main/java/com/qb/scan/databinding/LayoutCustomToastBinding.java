/*
 * Wraps a view tree from R.layout.layout_custom_toast. inflate builds the tree and hands it to
 * bind, which finds the image and text children by id and stores them with the root in final
 * fields. A binding is produced only when every lookup succeeds, so the fields are never null once
 * it exists.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView snackbarIv;

  @NonNull
  public final AppCompatTextView snackbarTv;

  public LayoutCustomToastBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView snackbarIv, @NonNull AppCompatTextView snackbarTv) {
    this.rootLayout = rootView;
    this.snackbarIv = snackbarIv;
    this.snackbarTv = snackbarTv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is left
    // to the flag, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a break leaves the block, id still holds the
    // first child that was not found, and the exception names it.
    missingId: {
      id = R.id.snackbarIv;
      AppCompatImageView snackbarIv = ViewBindings.findChildViewById(rootView, id);
      if (snackbarIv == null) {
        break missingId;
      }

      id = R.id.snackbarTv;
      AppCompatTextView snackbarTv = ViewBindings.findChildViewById(rootView, id);
      if (snackbarTv == null) {
        break missingId;
      }

      return new LayoutCustomToastBinding((LinearLayout) rootView, snackbarIv, snackbarTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
