/*
 * Wraps the translate-picture fragment layout so callers reach its root and two child views
 * through typed final fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind resolves each child once, in a fixed order, and throws naming
 * the first id it cannot find. The resulting object only holds references and keeps no other
 * state.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;
import com.qb.scan.widget.ZoomView;

public final class FragmentTranslatePicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the child with id noResultLl, not the raw view, so its own
   * children are reached through that object. The field name differs from the layout id.
   */
  @NonNull
  public final LayoutNoResultBinding noResultBinding;

  @NonNull
  public final ZoomView originalPicView;

  public FragmentTranslatePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoResultBinding noResultBinding, @NonNull ZoomView originalPicView) {
    this.rootView = rootView;
    this.noResultBinding = noResultBinding;
    this.originalPicView = originalPicView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranslatePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranslatePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, but a non-null parent still
    // supplies layout params for it. Attaching is done by hand below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_translate_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranslatePicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noResultLl;
      View noResultLl = ViewBindings.findChildViewById(rootView, id);
      if (noResultLl == null) {
        break missingId;
      }
      // The found child is handed to LayoutNoResultBinding.bind before originalPicIv is looked up,
      // and the returned object becomes the noResultBinding field.
      LayoutNoResultBinding binding_noResultBinding = LayoutNoResultBinding.bind(noResultLl);

      id = R.id.originalPicIv;
      ZoomView originalPicIv = ViewBindings.findChildViewById(rootView, id);
      if (originalPicIv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type passed to
      // bind fails here with ClassCastException.
      return new FragmentTranslatePicBinding((ConstraintLayout) rootView, binding_noResultBinding,
          originalPicIv);
    }
    // id still holds the lookup that failed, so the message names that view. For example, if
    // noResultLl is found but originalPicIv is absent, the message ends with the resource name of
    // originalPicIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
