/*
 * Gives typed access to the views of the activity_word_identify_result layout under a
 * ConstraintLayout root: a toolbar, a ViewPager2, a guideline, a plain View and several text
 * views. Both inflate paths create the layout and then hand it to bind. bind finds all nine
 * children by id before building the binding, and a missing child stops it with an exception
 * naming that child.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.qb.scan.R;

public final class ActivityWordIdentifyResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same view passed to bind, after the cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView copyTextTv;

  @NonNull
  public final AppCompatTextView exportTxtTv;

  @NonNull
  public final Guideline halfGuide;

  /**
   * Typed as plain View, so bind accepts any view class under the identifyResultBGV id. Callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View identifyResultBGV;

  @NonNull
  public final AppCompatTextView identifyResultTv;

  @NonNull
  public final AppCompatTextView takePicTextTv;

  /**
   * This is the androidx.appcompat Toolbar, not the platform one. A layout that declares a
   * different Toolbar class under this id would fail with a ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView viewPicTv;

  @NonNull
  public final ViewPager2 wordResultVp;

  /**
   * Only assigns fields and does not validate them. Constructing the binding directly bypasses the
   * missing-view checks in bind.
   */
  public ActivityWordIdentifyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView copyTextTv, @NonNull AppCompatTextView exportTxtTv,
      @NonNull Guideline halfGuide, @NonNull View identifyResultBGV,
      @NonNull AppCompatTextView identifyResultTv, @NonNull AppCompatTextView takePicTextTv,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView viewPicTv,
      @NonNull ViewPager2 wordResultVp) {
    this.rootView = rootView;
    this.copyTextTv = copyTextTv;
    this.exportTxtTv = exportTxtTv;
    this.halfGuide = halfGuide;
    this.identifyResultBGV = identifyResultBGV;
    this.identifyResultTv = identifyResultTv;
    this.takePicTextTv = takePicTextTv;
    this.toolbar = toolbar;
    this.viewPicTv = viewPicTv;
    this.wordResultVp = wordResultVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordIdentifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordIdentifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done explicitly afterwards so bind
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_word_identify_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordIdentifyResultBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one missing ends up in the exception below.
    int id;
    // Every lookup below either falls through to the next one or breaks to the error path after
    // this block.
    missingId: {
      id = R.id.copyTextTv;
      AppCompatTextView copyTextTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTextTv == null) {
        break missingId;
      }

      id = R.id.exportTxtTv;
      AppCompatTextView exportTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (exportTxtTv == null) {
        break missingId;
      }

      id = R.id.halfGuide;
      Guideline halfGuide = ViewBindings.findChildViewById(rootView, id);
      if (halfGuide == null) {
        break missingId;
      }

      id = R.id.identifyResultBGV;
      View identifyResultBGV = ViewBindings.findChildViewById(rootView, id);
      if (identifyResultBGV == null) {
        break missingId;
      }

      id = R.id.identifyResultTv;
      AppCompatTextView identifyResultTv = ViewBindings.findChildViewById(rootView, id);
      if (identifyResultTv == null) {
        break missingId;
      }

      id = R.id.takePicTextTv;
      AppCompatTextView takePicTextTv = ViewBindings.findChildViewById(rootView, id);
      if (takePicTextTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPicTv;
      AppCompatTextView viewPicTv = ViewBindings.findChildViewById(rootView, id);
      if (viewPicTv == null) {
        break missingId;
      }

      id = R.id.wordResultVp;
      ViewPager2 wordResultVp = ViewBindings.findChildViewById(rootView, id);
      if (wordResultVp == null) {
        break missingId;
      }

      // The root is cast here, only after all nine children were found, so a missing child is
      // reported before any wrong root type would be.
      return new ActivityWordIdentifyResultBinding((ConstraintLayout) rootView, copyTextTv,
          exportTxtTv, halfGuide, identifyResultBGV, identifyResultTv, takePicTextTv, toolbar,
          viewPicTv, wordResultVp);
    }
    // Converts the failing numeric id into a readable resource name for the message. For example,
    // a missing wordResultVp is reported by the name ending in id/wordResultVp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
