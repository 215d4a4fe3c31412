/*
 * Gives the measuring screen built from activity_take_photo_measure a typed holder over its
 * ConstraintLayout root. Most fields form three matching groups, for angle, area and distance.
 * Each group has a container layout, two image views, a text view and a hint text view. The rest
 * are a back image, a status bar view and a title text. Inflate creates the layout and passes its
 * root to bind, which resolves all eighteen children by id and throws a NullPointerException
 * naming the first one it cannot find. Otherwise the binding never changes, and getRoot returns
 * the root it was bound to.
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

public final class ActivityTakePhotoMeasureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three ConstraintLayout fields are the containers found under clMeasureAngle, clMeasureArea
   * and clMeasureDistance; the icon and text fields after them keep the same angle, area, distance
   * order.
   */
  @NonNull
  public final ConstraintLayout measureAngleLayout;

  @NonNull
  public final ConstraintLayout measureAreaLayout;

  @NonNull
  public final ConstraintLayout measureDistanceLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView measureAngleIcon;

  @NonNull
  public final AppCompatImageView measureAngleLeftIcon;

  @NonNull
  public final AppCompatImageView measureAreaIcon;

  @NonNull
  public final AppCompatImageView measureAreaLeftIcon;

  @NonNull
  public final AppCompatImageView measureDistanceIcon;

  @NonNull
  public final AppCompatImageView measureDistanceLeftIcon;

  /**
   * Typed as a plain View because bind asks for nothing more specific; a caller needs a cast for
   * any subclass behavior.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView measureAngleText;

  @NonNull
  public final AppCompatTextView measureAngleHintText;

  @NonNull
  public final AppCompatTextView measureAreaText;

  @NonNull
  public final AppCompatTextView measureAreaHintText;

  @NonNull
  public final AppCompatTextView measureDistanceText;

  @NonNull
  public final AppCompatTextView measureDistanceHintText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by id; with nineteen views of a
   * few repeated types, swapping two arguments of the same type still compiles, so keep this order
   * matched to the assignments below.
   */
  public ActivityTakePhotoMeasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout measureAngleLayout, @NonNull ConstraintLayout measureAreaLayout,
      @NonNull ConstraintLayout measureDistanceLayout, @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatImageView measureAngleIcon,
      @NonNull AppCompatImageView measureAngleLeftIcon,
      @NonNull AppCompatImageView measureAreaIcon, @NonNull AppCompatImageView measureAreaLeftIcon,
      @NonNull AppCompatImageView measureDistanceIcon,
      @NonNull AppCompatImageView measureDistanceLeftIcon, @NonNull View statusBarView,
      @NonNull AppCompatTextView measureAngleText, @NonNull AppCompatTextView measureAngleHintText,
      @NonNull AppCompatTextView measureAreaText, @NonNull AppCompatTextView measureAreaHintText,
      @NonNull AppCompatTextView measureDistanceText,
      @NonNull AppCompatTextView measureDistanceHintText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.measureAngleLayout = measureAngleLayout;
    this.measureAreaLayout = measureAreaLayout;
    this.measureDistanceLayout = measureDistanceLayout;
    this.backIcon = backIcon;
    this.measureAngleIcon = measureAngleIcon;
    this.measureAngleLeftIcon = measureAngleLeftIcon;
    this.measureAreaIcon = measureAreaIcon;
    this.measureAreaLeftIcon = measureAreaLeftIcon;
    this.measureDistanceIcon = measureDistanceIcon;
    this.measureDistanceLeftIcon = measureDistanceLeftIcon;
    this.statusBarView = statusBarView;
    this.measureAngleText = measureAngleText;
    this.measureAngleHintText = measureAngleHintText;
    this.measureAreaText = measureAreaText;
    this.measureAreaHintText = measureAreaHintText;
    this.measureDistanceText = measureDistanceText;
    this.measureDistanceHintText = measureDistanceHintText;
    this.titleText = titleText;
  }

  /**
   * Returns the same ConstraintLayout that bind was given, narrowing the View return type of the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the root takes layout params from parent when one is given,
   * then adds it to parent only on request; attachToParent true with a null parent throws at
   * addView.
   */
  @NonNull
  public static ActivityTakePhotoMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_take_photo_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoMeasureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this block with id left at the resource just tried, so the
    // code after it names exactly one view; because the lookups run in this order, if both ivBack
    // and tvTitle were absent only ivBack would be reported.
    missingId: {
      id = R.id.clMeasureAngle;
      ConstraintLayout measureAngleLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureAngleLayout == null) {
        break missingId;
      }

      id = R.id.clMeasureArea;
      ConstraintLayout measureAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureAreaLayout == null) {
        break missingId;
      }

      id = R.id.clMeasureDistance;
      ConstraintLayout measureDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureDistanceLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ivMeasureAngle;
      AppCompatImageView measureAngleIcon = ViewBindings.findChildViewById(rootView, id);
      if (measureAngleIcon == null) {
        break missingId;
      }

      id = R.id.ivMeasureAngleLeft;
      AppCompatImageView measureAngleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (measureAngleLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivMeasureArea;
      AppCompatImageView measureAreaIcon = ViewBindings.findChildViewById(rootView, id);
      if (measureAreaIcon == null) {
        break missingId;
      }

      id = R.id.ivMeasureAreaLeft;
      AppCompatImageView measureAreaLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (measureAreaLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivMeasureDistance;
      AppCompatImageView measureDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (measureDistanceIcon == null) {
        break missingId;
      }

      id = R.id.ivMeasureDistanceLeft;
      AppCompatImageView measureDistanceLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (measureDistanceLeftIcon == null) {
        break missingId;
      }

      // Each lookup is independent of the others, so reordering these steps only changes which
      // absent id is reported first.
      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvMeasureAngle;
      AppCompatTextView measureAngleText = ViewBindings.findChildViewById(rootView, id);
      if (measureAngleText == null) {
        break missingId;
      }

      id = R.id.tvMeasureAngleHint;
      AppCompatTextView measureAngleHintText = ViewBindings.findChildViewById(rootView, id);
      if (measureAngleHintText == null) {
        break missingId;
      }

      id = R.id.tvMeasureArea;
      AppCompatTextView measureAreaText = ViewBindings.findChildViewById(rootView, id);
      if (measureAreaText == null) {
        break missingId;
      }

      id = R.id.tvMeasureAreaHint;
      AppCompatTextView measureAreaHintText = ViewBindings.findChildViewById(rootView, id);
      if (measureAreaHintText == null) {
        break missingId;
      }

      id = R.id.tvMeasureDistance;
      AppCompatTextView measureDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (measureDistanceText == null) {
        break missingId;
      }

      id = R.id.tvMeasureDistanceHint;
      AppCompatTextView measureDistanceHintText = ViewBindings.findChildViewById(rootView, id);
      if (measureDistanceHintText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root is cast to ConstraintLayout
      // here, which throws ClassCastException if the layout's top element is another type.
      return new ActivityTakePhotoMeasureBinding((ConstraintLayout) rootView, measureAngleLayout,
          measureAreaLayout, measureDistanceLayout, backIcon, measureAngleIcon,
          measureAngleLeftIcon, measureAreaIcon, measureAreaLeftIcon, measureDistanceIcon,
          measureDistanceLeftIcon, statusBarView, measureAngleText, measureAngleHintText,
          measureAreaText, measureAreaHintText, measureDistanceText, measureDistanceHintText,
          titleText);
    }
    // getResourceName turns the int id back into its qualified name, such as package:id/tvTitle,
    // so a failure message points at the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
