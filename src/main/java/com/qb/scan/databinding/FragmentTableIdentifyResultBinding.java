/*
 * Binds the fragment_table_identify_result layout: a ConstraintLayout root with a nested
 * ConstraintLayout, an image, two text views, a WebView and an included layout wrapped in
 * LayoutNoResultBinding. inflate builds the tree and passes it to bind, which resolves the six
 * required views in order, wraps the include in its own binding and hands everything to the
 * constructor. A missing id aborts with an exception naming it.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class FragmentTableIdentifyResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clComplete;

  @NonNull
  public final AppCompatImageView imgComplete;

  /**
   * Nested binding for the included layout; its root view is available through
   * noResultLl.getRoot().
   */
  @NonNull
  public final LayoutNoResultBinding noResultLl;

  @NonNull
  public final AppCompatTextView tvCompleteSubTitle;

  @NonNull
  public final AppCompatTextView tvCompleteTitle;

  @NonNull
  public final WebView webView;

  public FragmentTableIdentifyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComplete, @NonNull AppCompatImageView imgComplete,
      @NonNull LayoutNoResultBinding noResultLl, @NonNull AppCompatTextView tvCompleteSubTitle,
      @NonNull AppCompatTextView tvCompleteTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clComplete = clComplete;
    this.imgComplete = imgComplete;
    this.noResultLl = noResultLl;
    this.tvCompleteSubTitle = tvCompleteSubTitle;
    this.tvCompleteTitle = tvCompleteTitle;
    this.webView = webView;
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
  public static FragmentTableIdentifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableIdentifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so the addView below is the only
    // attach step; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_table_identify_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableIdentifyResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clComplete;
      ConstraintLayout clComplete = ViewBindings.findChildViewById(rootView, id);
      if (clComplete == null) {
        break missingId;
      }

      id = R.id.imgComplete;
      AppCompatImageView imgComplete = ViewBindings.findChildViewById(rootView, id);
      if (imgComplete == null) {
        break missingId;
      }

      id = R.id.noResultLl;
      // The include is found as a plain View and only then wrapped, so its own children are
      // checked by the nested bind rather than here.
      View noResultLl = ViewBindings.findChildViewById(rootView, id);
      if (noResultLl == null) {
        break missingId;
      }
      // Any exception from LayoutNoResultBinding.bind propagates from here, before
      // tvCompleteSubTitle and the later views are checked.
      LayoutNoResultBinding binding_noResultLl = LayoutNoResultBinding.bind(noResultLl);

      id = R.id.tvCompleteSubTitle;
      AppCompatTextView tvCompleteSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCompleteTitle;
      AppCompatTextView tvCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // The lookup confirms that the WebView exists under this id and has the WebView type; a view
      // of another class fails the cast.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentTableIdentifyResultBinding((ConstraintLayout) rootView, clComplete,
          imgComplete, binding_noResultLl, tvCompleteSubTitle, tvCompleteTitle, webView);
    }
    // Shared error path: resolves id to its resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
