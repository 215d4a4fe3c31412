/*
 * Turns a dialog layout resource into a typed set of view references. inflate builds the view tree
 * without attaching it, adds it to a parent only on request, then passes the root to bind. bind
 * looks up ten child views by ID in a fixed order and builds the binding only when all of them are
 * found. The first ID that cannot be found stops the lookups and becomes a NullPointerException
 * naming that resource, so callers get either a complete binding or an exception.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class DialogMeasureAreaEditBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etLength;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llQuestionHint;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvGo;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnit;

  /**
   * Stores the references as given with no checks of its own; bind is the path that ensures none
   * of them is null.
   */
  public DialogMeasureAreaEditBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etLength, @NonNull AppCompatImageView ivQuestion,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llQuestionHint,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvGo,
      @NonNull AppCompatTextView tvSure, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.etLength = etLength;
    this.ivQuestion = ivQuestion;
    this.line1 = line1;
    this.line2 = line2;
    this.llQuestionHint = llQuestionHint;
    this.tvCancel = tvCancel;
    this.tvGo = tvGo;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  /**
   * Returns the same object as getRoot, but typed as RelativeLayout so callers need no cast;
   * getRoot returns it as a plain View to satisfy ViewBinding.
   */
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
  public static DialogMeasureAreaEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeasureAreaEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater make layout params for that
    // parent while the add is done by hand. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_measure_area_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeasureAreaEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The block is left only by the return or by a break, and a break lands on the throw with id
    // still set to the view that was not found. Example: if etLength is found but ivQuestion is
    // not, id equals R.id.ivQuestion, and line1 through tvUnit are never looked up.
    missingId: {
      id = R.id.etLength;
      AppCompatEditText etLength = ViewBindings.findChildViewById(rootView, id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llQuestionHint;
      LinearLayout llQuestionHint = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionHint == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvGo;
      AppCompatTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvSure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogMeasureAreaEditBinding((RelativeLayout) rootView, etLength, ivQuestion,
          line1, line2, llQuestionHint, tvCancel, tvGo, tvSure, tvTitle, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
