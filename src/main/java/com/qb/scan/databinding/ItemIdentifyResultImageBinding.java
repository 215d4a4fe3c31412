/*
 * Binds the item_identify_result_image layout, a ConstraintLayout root with seven text views and
 * two plain views, into final fields. The inflate overloads build the tree and pass it to bind.
 * bind checks nine ids in the same order as the constructor parameters and stops at the first that
 * is absent. It then throws a NullPointerException naming that view; otherwise it returns a fully
 * filled instance.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ItemIdentifyResultImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatTextView heatTextView;

  @NonNull
  public final AppCompatTextView identifyNameTextView;

  @NonNull
  public final AppCompatTextView indexTextView;

  @NonNull
  public final AppCompatTextView moreTextView;

  /**
   * Typed as plain View, like topView, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View similarBackgroundView;

  @NonNull
  public final AppCompatTextView similarTextView;

  @NonNull
  public final AppCompatTextView similarTextView2;

  @NonNull
  public final View topView;

  /**
   * Six consecutive parameters share the type AppCompatTextView, so swapping two of them would
   * still compile but bind each field to the wrong view; callers must keep this order.
   */
  public ItemIdentifyResultImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionTextView, @NonNull AppCompatTextView heatTextView,
      @NonNull AppCompatTextView identifyNameTextView, @NonNull AppCompatTextView indexTextView,
      @NonNull AppCompatTextView moreTextView, @NonNull View similarBackgroundView,
      @NonNull AppCompatTextView similarTextView, @NonNull AppCompatTextView similarTextView2,
      @NonNull View topView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.heatTextView = heatTextView;
    this.identifyNameTextView = identifyNameTextView;
    this.indexTextView = indexTextView;
    this.moreTextView = moreTextView;
    this.similarBackgroundView = similarBackgroundView;
    this.similarTextView = similarTextView;
    this.similarTextView2 = similarTextView2;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentifyResultImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentifyResultImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, but a non-null parent still
    // supplies layout params. Attaching happens below only when asked, and it then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_identify_result_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentifyResultImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id holding the view that was not found.
      id = R.id.descriptionTv;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.heatTv;
      AppCompatTextView heatTv = ViewBindings.findChildViewById(rootView, id);
      if (heatTv == null) {
        break missingId;
      }

      id = R.id.identifyNameTv;
      AppCompatTextView identifyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (identifyNameTv == null) {
        break missingId;
      }

      id = R.id.indexTv;
      AppCompatTextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.moreTv;
      AppCompatTextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type carrying the similarBGV id satisfies this
      // check.
      id = R.id.similarBGV;
      View similarBGV = ViewBindings.findChildViewById(rootView, id);
      if (similarBGV == null) {
        break missingId;
      }

      id = R.id.similarTv;
      AppCompatTextView similarTv = ViewBindings.findChildViewById(rootView, id);
      if (similarTv == null) {
        break missingId;
      }

      id = R.id.similarTv2;
      AppCompatTextView similarTv2 = ViewBindings.findChildViewById(rootView, id);
      if (similarTv2 == null) {
        break missingId;
      }

      id = R.id.topV;
      View topV = ViewBindings.findChildViewById(rootView, id);
      if (topV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type passed to
      // bind fails here with ClassCastException.
      return new ItemIdentifyResultImageBinding((ConstraintLayout) rootView, descriptionTv, heatTv,
          identifyNameTv, indexTv, moreTv, similarBGV, similarTv, similarTv2, topV);
    }
    // For example, if descriptionTv through indexTv are found but moreTv is absent, the last four
    // lookups are skipped and the message ends with the resource name of moreTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
