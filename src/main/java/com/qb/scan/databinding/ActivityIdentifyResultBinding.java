/*
 * Collects typed references to the activity_identify_result layout: its ConstraintLayout root,
 * five child views, and two nested bindings for the included layouts under noResultLl and title.
 * bind looks each child up in turn, wrapping the two included views in their own bindings as it
 * goes, and constructs the holder only once every lookup has succeeded. inflate inflates the
 * layout and passes its root to bind. The first lookup that yields null aborts binding with an
 * exception carrying that view's resource name.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ActivityIdentifyResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline is a helper view of ConstraintLayout, but it still has to be present under this ID
   * or bind fails.
   */
  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final View identifyResultBGV;

  @NonNull
  public final RecyclerView identifyResultRv;

  /**
   * A binding, not a View: it wraps the included layout found under R.id.noResultLl.
   */
  @NonNull
  public final LayoutNoResultBinding noResultLl;

  @NonNull
  public final AppCompatImageView resultPictureIv;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final LayoutTransparentToolbarWhiteBinding title;

  public ActivityIdentifyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideLine, @NonNull View identifyResultBGV,
      @NonNull RecyclerView identifyResultRv, @NonNull LayoutNoResultBinding noResultLl,
      @NonNull AppCompatImageView resultPictureIv, @NonNull View statusBarView,
      @NonNull LayoutTransparentToolbarWhiteBinding title) {
    this.rootView = rootView;
    this.bottomGuideLine = bottomGuideLine;
    this.identifyResultBGV = identifyResultBGV;
    this.identifyResultRv = identifyResultRv;
    this.noResultLl = noResultLl;
    this.resultPictureIv = resultPictureIv;
    this.statusBarView = statusBarView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout's own root; the optional parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_identify_result, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentifyResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first null; for example, if bottomGuideLine and identifyResultBGV
    // resolve but identifyResultRv does not, id is left at R.id.identifyResultRv and neither
    // nested binding is ever built.
    missingId: {
      id = R.id.bottomGuideLine;
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.identifyResultBGV;
      View identifyResultBGV = ViewBindings.findChildViewById(rootView, id);
      if (identifyResultBGV == null) {
        break missingId;
      }

      id = R.id.identifyResultRv;
      RecyclerView identifyResultRv = ViewBindings.findChildViewById(rootView, id);
      if (identifyResultRv == null) {
        break missingId;
      }

      id = R.id.noResultLl;
      View noResultLl = ViewBindings.findChildViewById(rootView, id);
      if (noResultLl == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding right after it is found, before
      // resultPictureIv and the later IDs are resolved.
      LayoutNoResultBinding binding_noResultLl = LayoutNoResultBinding.bind(noResultLl);

      id = R.id.resultPictureIv;
      AppCompatImageView resultPictureIv = ViewBindings.findChildViewById(rootView, id);
      if (resultPictureIv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTransparentToolbarWhiteBinding binding_title = LayoutTransparentToolbarWhiteBinding.bind(title);

      // The root is cast to ConstraintLayout to match getRoot; a tree with another root type
      // throws a ClassCastException here.
      return new ActivityIdentifyResultBinding((ConstraintLayout) rootView, bottomGuideLine,
          identifyResultBGV, identifyResultRv, binding_noResultLl, resultPictureIv, statusBarView,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
