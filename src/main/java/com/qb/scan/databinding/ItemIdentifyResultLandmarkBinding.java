/*
 * Binds the item_identify_result_landmark layout, a ConstraintLayout root with two text views and
 * one plain view, into final fields. The inflate overloads create the tree and call bind. bind
 * looks up three ids in order, returns the instance when all exist, and otherwise throws naming
 * the first missing one.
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

public final class ItemIdentifyResultLandmarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView identifyNameTextView;

  @NonNull
  public final AppCompatTextView indexTextView;

  @NonNull
  public final View topView;

  /**
   * identifyNameTextView and indexTextView share a type, so passing them in swapped order compiles
   * but binds each field to the wrong view.
   */
  public ItemIdentifyResultLandmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView identifyNameTextView, @NonNull AppCompatTextView indexTextView,
      @NonNull View topView) {
    this.rootView = rootView;
    this.identifyNameTextView = identifyNameTextView;
    this.indexTextView = indexTextView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentifyResultLandmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentifyResultLandmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, but a non-null parent still gives
    // it layout params. The next call attaches it only on request and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.item_identify_result_landmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentifyResultLandmarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // topV is found as a plain View, so any view type with this id passes the check.
      id = R.id.topV;
      View topV = ViewBindings.findChildViewById(rootView, id);
      if (topV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type fails here
      // with ClassCastException.
      return new ItemIdentifyResultLandmarkBinding((ConstraintLayout) rootView, identifyNameTv,
          indexTv, topV);
    }
    // For example, if identifyNameTv and indexTv are found but topV is absent, the message ends
    // with the resource name of topV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
