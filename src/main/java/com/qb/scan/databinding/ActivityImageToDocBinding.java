/*
 * Holds the three children of the activity_image_to_doc layout beneath its LinearLayout root: a
 * RecyclerView, a plain View, and a nested binding for an included toolbar layout. inflate creates
 * the tree and forwards its root to bind, which resolves the three IDs in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ActivityImageToDocBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView scanCountTypeRv;

  @NonNull
  public final View statusBarView;

  /**
   * A binding built from the view under R.id.title by LayoutTransparentToolbarLeftBinding.bind,
   * not the raw view itself.
   */
  @NonNull
  public final LayoutTransparentToolbarLeftBinding title;

  public ActivityImageToDocBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView scanCountTypeRv, @NonNull View statusBarView,
      @NonNull LayoutTransparentToolbarLeftBinding title) {
    this.rootView = rootView;
    this.scanCountTypeRv = scanCountTypeRv;
    this.statusBarView = statusBarView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageToDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageToDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the layout's own root; attaching
    // happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_to_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageToDocBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup exits this block; for example, if scanCountTypeRv is found but
    // statusBarView is not, id still equals R.id.statusBarView when control leaves, so that name
    // appears in the exception.
    missingId: {
      id = R.id.scanCountTypeRv;
      RecyclerView scanCountTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (scanCountTypeRv == null) {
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
      // The included toolbar is wrapped only after scanCountTypeRv and statusBarView have both
      // been found.
      LayoutTransparentToolbarLeftBinding binding_title = LayoutTransparentToolbarLeftBinding.bind(title);

      // The cast requires the root of the bound tree to be a LinearLayout, the type returned by
      // getRoot.
      return new ActivityImageToDocBinding((LinearLayout) rootView, scanCountTypeRv, statusBarView,
          binding_title);
    }
    // The thrown message is the fixed prefix joined with the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
