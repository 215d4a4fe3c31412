/*
 * Binds the fragment_original_pic layout, a ConstraintLayout root holding one required ZoomView
 * from the project's widget package. inflate creates the tree and passes it to bind, which looks
 * up the zoom view by id and constructs the binding, or throws naming the id when the view is
 * absent.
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

public final class FragmentOriginalPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZoomView originalPicIv;

  public FragmentOriginalPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomView originalPicIv) {
    this.rootView = rootView;
    this.originalPicIv = originalPicIv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOriginalPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOriginalPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_original_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOriginalPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If originalPicIv is missing, id still holds it and the exception message reports its
      // resource name.
      id = R.id.originalPicIv;
      ZoomView originalPicIv = ViewBindings.findChildViewById(rootView, id);
      if (originalPicIv == null) {
        break missingId;
      }

      return new FragmentOriginalPicBinding((ConstraintLayout) rootView, originalPicIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
