/*
 * Wraps the inflated activity_doc_manager layout in a holder of typed references to its
 * LinearLayout root and eight children, one of which is a nested binding for an included toolbar
 * layout. Callers either use inflate, which builds the view tree and hands its root to bind, or
 * call bind on a tree inflated elsewhere. bind resolves every child by ID in a fixed order, and
 * the constructor only stores the results, so each field is set once an instance exists. A lookup
 * that finds nothing stops binding with an exception naming the first missing ID.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDocManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbAll;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View statusBarView;

  /**
   * Holds a binding of the included layout rather than a raw view; it is built by
   * LayoutAllDocToolbarLeftBinding.bind on the view found under R.id.title.
   */
  @NonNull
  public final LayoutAllDocToolbarLeftBinding title;

  @NonNull
  public final AppCompatTextView tvRight;

  public ActivityDocManagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbAll, @NonNull ConstraintLayout clBottomLayout,
      @NonNull LinearLayout llEmpty, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv, @NonNull View statusBarView,
      @NonNull LayoutAllDocToolbarLeftBinding title, @NonNull AppCompatTextView tvRight) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.clBottomLayout = clBottomLayout;
    this.llEmpty = llEmpty;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.statusBarView = statusBarView;
    this.title = title;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind cast to LinearLayout, so the root type is fixed by that
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityDocManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is inflated without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root;
    // parent only supplies layout params, and attaching is done by hand below so that bind still
    // receives that root.
    View root = inflater.inflate(R.layout.activity_doc_manager, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup below breaks out of this block on its first null, leaving id at the failed
    // lookup; for example, if cbAll is found but clBottomLayout is not, control leaves with id
    // equal to R.id.clBottomLayout and the later lookups never run.
    missingId: {
      id = R.id.cbAll;
      AppCompatCheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.clBottomLayout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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
      // The included layout is found as a plain View and then wrapped in its own binding, which
      // gives callers typed access to the toolbar's children.
      LayoutAllDocToolbarLeftBinding binding_title = LayoutAllDocToolbarLeftBinding.bind(title);

      id = R.id.tvRight;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a LinearLayout; a root of another type
      // fails here with a ClassCastException even after every lookup succeeded.
      return new ActivityDocManagerBinding((LinearLayout) rootView, cbAll, clBottomLayout, llEmpty,
          refreshLayout, rv, statusBarView, binding_title, tvRight);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
