/*
 * Binds the activity_tally_photo_result layout to typed fields so callers reach its views without
 * repeated lookups. Callers either use inflate, which inflates the layout and then calls bind, or
 * call bind on a root they have already inflated. bind finds each of the thirteen child views by
 * resource id and passes them to the constructor, together with the root cast to ConstraintLayout.
 * The resulting object only holds these references and keeps no other state.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;
import com.qb.scan.module.scan.ui.PhotoTallyResultLayout;

public final class ActivityTallyPhotoResultBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the view with id clBottom, not to an id matching this field's name, so a layout edit
   * must keep that id.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final PhotoTallyResultLayout resultLayout;

  @NonNull
  public final SeekBar sbResultMark;

  @NonNull
  public final AppCompatTextView tvResultCount;

  @NonNull
  public final AppCompatTextView tvResultMark;

  @NonNull
  public final AppCompatTextView tvResultTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the given views as they are and checks none of them. bind is the path that rejects a
   * null child before this runs.
   */
  public ActivityTallyPhotoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout clResult,
      @NonNull Guideline guideLine, @NonNull AppCompatImageView img,
      @NonNull AppCompatImageView imgBack, @NonNull LinearLayout llReset,
      @NonNull LinearLayout llSave, @NonNull PhotoTallyResultLayout resultLayout,
      @NonNull SeekBar sbResultMark, @NonNull AppCompatTextView tvResultCount,
      @NonNull AppCompatTextView tvResultMark, @NonNull AppCompatTextView tvResultTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clResult = clResult;
    this.guideLine = guideLine;
    this.img = img;
    this.imgBack = imgBack;
    this.llReset = llReset;
    this.llSave = llSave;
    this.resultLayout = resultLayout;
    this.sbResultMark = sbResultMark;
    this.tvResultCount = tvResultCount;
    this.tvResultMark = tvResultMark;
    this.tvResultTitle = tvResultTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTallyPhotoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTallyPhotoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params
    // during inflation. Attaching happens separately below, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_tally_photo_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTallyPhotoResultBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one missing ends up in the exception below.
    int id;
    // Each lookup either continues or breaks out of this labeled block. Reaching the return inside
    // it means all thirteen views were found.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clResult;
      ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llReset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      PhotoTallyResultLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.sbResultMark;
      SeekBar sbResultMark = ViewBindings.findChildViewById(rootView, id);
      if (sbResultMark == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      AppCompatTextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.tvResultMark;
      AppCompatTextView tvResultMark = ViewBindings.findChildViewById(rootView, id);
      if (tvResultMark == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      AppCompatTextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, which matches the type that
      // getRoot returns.
      return new ActivityTallyPhotoResultBinding((ConstraintLayout) rootView, bottomLayout,
          clResult, guideLine, img, imgBack, llReset, llSave, resultLayout, sbResultMark,
          tvResultCount, tvResultMark, tvResultTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // tvTitle yields a name ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a partly filled binding means a layout that lacks an
    // expected view fails at bind time, not at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
