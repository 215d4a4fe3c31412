/*
 * Wraps the views of the activity_measure_area_result layout: a root ConstraintLayout, a bottom
 * bar, four LinearLayout rows for auto-close, back, clear and revoke, a PolygonView and two text
 * views. Construction runs inflate, then bind, then the constructor; bind can also be called
 * directly on a tree that came from the same layout. Every field is final and set once, so a
 * binding keeps pointing at the views it was built with.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;
import com.qb.scan.widget.PolygonView;

public final class ActivityMeasureAreaResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout autoCloseLayout;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final LinearLayout clearLayout;

  @NonNull
  public final LinearLayout revokeLayout;

  @NonNull
  public final PolygonView polygonView;

  @NonNull
  public final AppCompatTextView calculateText;

  @NonNull
  public final AppCompatTextView stepText;

  /**
   * Takes the root plus the eight children in the same order bind finds them.
   */
  public ActivityMeasureAreaResultBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout autoCloseLayout,
      @NonNull LinearLayout backLayout, @NonNull LinearLayout clearLayout,
      @NonNull LinearLayout revokeLayout, @NonNull PolygonView polygonView,
      @NonNull AppCompatTextView calculateText, @NonNull AppCompatTextView stepText) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.autoCloseLayout = autoCloseLayout;
    this.backLayout = backLayout;
    this.clearLayout = clearLayout;
    this.revokeLayout = revokeLayout;
    this.polygonView = polygonView;
    this.calculateText = calculateText;
    this.stepText = stepText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  /**
   * Implements ViewBinding, so code that only knows the interface can still reach the root as a
   * View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMeasureAreaResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureAreaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root here, not the parent, because attachToParent is passed to it
    // as false.
    View root = inflater.inflate(R.layout.activity_measure_area_result, parent, false);
    // Callers that pass true must also pass a parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureAreaResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The labeled block lets each failed lookup leave with id still holding the id that failed, so
    // the code after the block knows which view to report.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.llAutoClose;
      LinearLayout autoCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoCloseLayout == null) {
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

      id = R.id.llRevoke;
      LinearLayout revokeLayout = ViewBindings.findChildViewById(rootView, id);
      if (revokeLayout == null) {
        break missingId;
      }

      id = R.id.polygonView;
      // findChildViewById casts to the declared type, so if the view under polygonView has another
      // type this assignment throws ClassCastException.
      PolygonView polygonView = ViewBindings.findChildViewById(rootView, id);
      if (polygonView == null) {
        break missingId;
      }

      id = R.id.tvCalculate;
      AppCompatTextView calculateText = ViewBindings.findChildViewById(rootView, id);
      if (calculateText == null) {
        break missingId;
      }

      id = R.id.tvStep;
      AppCompatTextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      return new ActivityMeasureAreaResultBinding((ConstraintLayout) rootView, bottomLayout,
          autoCloseLayout, backLayout, clearLayout, revokeLayout, polygonView, calculateText,
          stepText);
    }
    // Reached only through a break, so id is the first required id with no matching child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
