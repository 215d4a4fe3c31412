/*
 * Wraps the views of the activity_measure_distance layout: a root ConstraintLayout, a bottom bar,
 * a MeasureDistanceSurface, a prompt Group with its image and text, an add-point image, back and
 * clear rows, a status-bar spacer, and distance and step texts. Creation goes through inflate,
 * then bind, then the constructor, and bind can also wrap a tree inflated elsewhere from the same
 * layout. bind resolves all eleven children before building, so a partial binding never comes out
 * of it: a missing id ends in a NullPointerException instead.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;
import com.qb.scan.module.measure.ui.MeasureDistanceSurface;

public final class ActivityMeasureDistanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Bound to id glSurface; the only field whose type comes from com.qb.scan.module.measure.ui.
   */
  @NonNull
  public final MeasureDistanceSurface surfaceView;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it lists; it is bound like any
   * other child.
   */
  @NonNull
  public final Group promptGroup;

  @NonNull
  public final AppCompatImageView addPointImage;

  @NonNull
  public final AppCompatImageView promptImage;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final LinearLayout clearLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView distanceText;

  @NonNull
  public final AppCompatTextView promptText;

  @NonNull
  public final AppCompatTextView stepText;

  /**
   * Arguments follow the order in which bind looks them up, with the root first.
   */
  public ActivityMeasureDistanceBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomLayout, @NonNull MeasureDistanceSurface surfaceView,
      @NonNull Group promptGroup, @NonNull AppCompatImageView addPointImage,
      @NonNull AppCompatImageView promptImage, @NonNull LinearLayout backLayout,
      @NonNull LinearLayout clearLayout, @NonNull View statusBarView,
      @NonNull AppCompatTextView distanceText, @NonNull AppCompatTextView promptText,
      @NonNull AppCompatTextView stepText) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.surfaceView = surfaceView;
    this.promptGroup = promptGroup;
    this.addPointImage = addPointImage;
    this.promptImage = promptImage;
    this.backLayout = backLayout;
    this.clearLayout = clearLayout;
    this.statusBarView = statusBarView;
    this.distanceText = distanceText;
    this.promptText = promptText;
    this.stepText = stepText;
  }

  /**
   * Same object as getRoot, returned as ConstraintLayout so its layout-specific methods need no
   * cast.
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
  public static ActivityMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing; with a parent it only takes layout params from it, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_measure_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureDistanceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // If both ivPrompt and tvStep are missing, the exception names ivPrompt, since checks run top
    // to bottom and stop at the first null.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.glSurface;
      MeasureDistanceSurface surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.groupPrompt;
      Group promptGroup = ViewBindings.findChildViewById(rootView, id);
      if (promptGroup == null) {
        break missingId;
      }

      id = R.id.ivAddPoint;
      AppCompatImageView addPointImage = ViewBindings.findChildViewById(rootView, id);
      if (addPointImage == null) {
        break missingId;
      }

      id = R.id.ivPrompt;
      AppCompatImageView promptImage = ViewBindings.findChildViewById(rootView, id);
      if (promptImage == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.llClear;
      LinearLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      // Found as a plain View, so this id may point at a view of any type.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.tvStep;
      AppCompatTextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      // All eleven lookups passed, so every argument is non-null, matching the @NonNull fields.
      return new ActivityMeasureDistanceBinding((ConstraintLayout) rootView, bottomLayout,
          surfaceView, promptGroup, addPointImage, promptImage, backLayout, clearLayout,
          statusBarView, distanceText, promptText, stepText);
    }
    // id still holds the failed lookup's id because each break leaves before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
