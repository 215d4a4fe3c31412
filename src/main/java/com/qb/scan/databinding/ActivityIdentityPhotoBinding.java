/*
 * Binds the activity_identity_photo layout, whose ConstraintLayout root holds a CropImageView from
 * the smartcropper library, several text, image and container views, and an included loading
 * layout exposed through its own binding. inflate produces the view tree and forwards it to bind,
 * which can also be used directly on an existing tree. bind resolves the nine children in a fixed
 * order, wraps the included layout on the way, and builds the holder only if every lookup
 * succeeded; otherwise it throws with the missing ID's name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivityIdentityPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AppCompatImageView exchangeIv;

  @NonNull
  public final AppCompatTextView fromTv;

  /**
   * Typed as the library's CropImageView, so a view of another class under R.id.ivCrop fails with
   * a ClassCastException at its assignment in bind.
   */
  @NonNull
  public final CropImageView ivCrop;

  @NonNull
  public final LinearLayout languageFromToLinl;

  /**
   * Wraps the included layout found under R.id.layoutUploadLoading, giving typed access to that
   * layout's own children.
   */
  @NonNull
  public final LayoutIdentityPhotoLoadingBinding layoutUploadLoading;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final AppCompatTextView toTv;

  @NonNull
  public final AppCompatTextView tvCalculate;

  /**
   * Stores each argument as given in the order bind resolves them; no checks happen here.
   */
  public ActivityIdentityPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull AppCompatImageView exchangeIv,
      @NonNull AppCompatTextView fromTv, @NonNull CropImageView ivCrop,
      @NonNull LinearLayout languageFromToLinl,
      @NonNull LayoutIdentityPhotoLoadingBinding layoutUploadLoading, @NonNull LinearLayout llBack,
      @NonNull AppCompatTextView toTv, @NonNull AppCompatTextView tvCalculate) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.exchangeIv = exchangeIv;
    this.fromTv = fromTv;
    this.ivCrop = ivCrop;
    this.languageFromToLinl = languageFromToLinl;
    this.layoutUploadLoading = layoutUploadLoading;
    this.llBack = llBack;
    this.toTv = toTv;
    this.tvCalculate = tvCalculate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root and not the parent;
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_identity_photo, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityPhotoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup exits with id at that view; for example, if clBottom, exchangeIv and
    // fromTv resolve but ivCrop does not, control leaves with id equal to R.id.ivCrop and the
    // loading layout is never wrapped.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.exchangeIv;
      AppCompatImageView exchangeIv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeIv == null) {
        break missingId;
      }

      id = R.id.fromTv;
      AppCompatTextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.ivCrop;
      CropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.languageFromToLinl;
      LinearLayout languageFromToLinl = ViewBindings.findChildViewById(rootView, id);
      if (languageFromToLinl == null) {
        break missingId;
      }

      id = R.id.layoutUploadLoading;
      View layoutUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadLoading == null) {
        break missingId;
      }
      // The included view is converted into its binding immediately after its null check, before
      // llBack and the later IDs are looked up.
      LayoutIdentityPhotoLoadingBinding binding_layoutUploadLoading = LayoutIdentityPhotoLoadingBinding.bind(layoutUploadLoading);

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.toTv;
      AppCompatTextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.tvCalculate;
      AppCompatTextView tvCalculate = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculate == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a ConstraintLayout, the type getRoot
      // returns.
      return new ActivityIdentityPhotoBinding((ConstraintLayout) rootView, clBottom, exchangeIv,
          fromTv, ivCrop, languageFromToLinl, binding_layoutUploadLoading, llBack, toTv,
          tvCalculate);
    }
    // The exception names the resource of the one lookup that returned null, since id is not
    // changed after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
