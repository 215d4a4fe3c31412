/*
 * Wraps the views of the activity_measure_area_result_detail layout: a root ConstraintLayout, a
 * bottom bar, result and back images, a Guideline, reset and save rows and a result text view.
 * inflate turns the layout resource into a view tree and hands its root to bind. bind finds the
 * seven children by id and either builds the binding or throws an exception naming the first one
 * absent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ActivityMeasureAreaResultDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView areaResultImage;

  @NonNull
  public final AppCompatImageView backImage;

  /**
   * Bound to id line; a Guideline is a ConstraintLayout helper that other views are positioned
   * against.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final AppCompatTextView areaResultText;

  public ActivityMeasureAreaResultDetailBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatImageView areaResultImage,
      @NonNull AppCompatImageView backImage, @NonNull Guideline guideline,
      @NonNull LinearLayout resetLayout, @NonNull LinearLayout saveLayout,
      @NonNull AppCompatTextView areaResultText) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.areaResultImage = areaResultImage;
    this.backImage = backImage;
    this.guideline = guideline;
    this.resetLayout = resetLayout;
    this.saveLayout = saveLayout;
    this.areaResultText = areaResultText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMeasureAreaResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureAreaResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_measure_area_result_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureAreaResultDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Children are checked in the order clBottom, ivAreaResult, ivBack, line, llReset, llSave,
    // tvAreaResult.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ivAreaResult;
      AppCompatImageView areaResultImage = ViewBindings.findChildViewById(rootView, id);
      if (areaResultImage == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.line;
      // The Guideline goes through the same id search as the other children, so a layout without
      // line fails here.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.llReset;
      LinearLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.tvAreaResult;
      AppCompatTextView areaResultText = ViewBindings.findChildViewById(rootView, id);
      if (areaResultText == null) {
        break missingId;
      }

      // The root is rootView itself, cast; only the children were searched.
      return new ActivityMeasureAreaResultDetailBinding((ConstraintLayout) rootView, bottomLayout,
          areaResultImage, backImage, guideline, resetLayout, saveLayout, areaResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing ivBack the message reads Missing required view with ID: followed by a name
    // like package:id/ivBack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
