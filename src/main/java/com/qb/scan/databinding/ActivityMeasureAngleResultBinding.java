/*
 * Wraps the views of the activity_measure_angle_result layout: a root ConstraintLayout, a bottom
 * bar, back and result images, reset and save rows, a MeasureAngleView, a status-bar spacer view
 * and a text view for the angle result. inflate builds the view tree from the layout resource and
 * passes its root to bind, while bind alone suits a tree inflated elsewhere. bind looks up all
 * eight children by id before calling the constructor, so either every field is set or a
 * NullPointerException is thrown and no instance exists.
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

import com.luck.lib.camerax.widget.MeasureAngleView;
import com.qb.scan.R;

public final class ActivityMeasureAngleResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView measureAngleImage;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final MeasureAngleView measureAngleView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView angleResultText;

  /**
   * Stores the views as given; the null checks happen in bind, not here.
   */
  public ActivityMeasureAngleResultBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatImageView measureAngleImage, @NonNull LinearLayout resetLayout,
      @NonNull LinearLayout saveLayout, @NonNull MeasureAngleView measureAngleView,
      @NonNull View statusBarView, @NonNull AppCompatTextView angleResultText) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.backImage = backImage;
    this.measureAngleImage = measureAngleImage;
    this.resetLayout = resetLayout;
    this.saveLayout = saveLayout;
    this.measureAngleView = measureAngleView;
    this.statusBarView = statusBarView;
    this.angleResultText = angleResultText;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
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
  public static ActivityMeasureAngleResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureAngleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the returned view as the layout
    // root, so bind receives that root rather than parent.
    View root = inflater.inflate(R.layout.activity_measure_angle_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureAngleResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Checks run clBottom, ivBack, ivMeasureAngle, llReset, llSave, measureAngleView,
    // statusBarView, tvAngleResult; with clBottom and llSave both absent the message names
    // clBottom.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ivMeasureAngle;
      AppCompatImageView measureAngleImage = ViewBindings.findChildViewById(rootView, id);
      if (measureAngleImage == null) {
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

      id = R.id.measureAngleView;
      MeasureAngleView measureAngleView = ViewBindings.findChildViewById(rootView, id);
      if (measureAngleView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      // Looked up as a plain View, so any view type under this id is accepted.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvAngleResult;
      AppCompatTextView angleResultText = ViewBindings.findChildViewById(rootView, id);
      if (angleResultText == null) {
        break missingId;
      }

      // rootView itself is cast, not looked up; only its children were searched by id.
      return new ActivityMeasureAngleResultBinding((ConstraintLayout) rootView, bottomLayout,
          backImage, measureAngleImage, resetLayout, saveLayout, measureAngleView, statusBarView,
          angleResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
