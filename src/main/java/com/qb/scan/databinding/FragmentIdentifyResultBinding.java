/*
 * Holds typed references to the views of the fragment_identify_result layout, including a nested
 * binding for the child layout with id noResultLl. The inflate methods create the view tree and
 * pass its root to bind. bind finds each required child in turn and throws, naming the id, at the
 * first one that is absent.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class FragmentIdentifyResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built from the child whose id is noResultLl; the views inside it are reached
   * through this object, not through fields here.
   */
  @NonNull
  public final LayoutNoResultBinding noResult;

  @NonNull
  public final ScrollView wordResultSv;

  @NonNull
  public final AppCompatTextView wordResultTv;

  public FragmentIdentifyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoResultBinding noResult, @NonNull ScrollView wordResultSv,
      @NonNull AppCompatTextView wordResultTv) {
    this.rootView = rootView;
    this.noResult = noResult;
    this.wordResultSv = wordResultSv;
    this.wordResultTv = wordResultTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned; attaching is left to
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_identify_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentifyResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.noResultLl;
      View noResultLl = ViewBindings.findChildViewById(rootView, id);
      if (noResultLl == null) {
        break missingId;
      }
      // The nested binding is made right after its lookup and before the remaining ones, so any
      // exception from LayoutNoResultBinding.bind ends this method before wordResultSv is checked.
      LayoutNoResultBinding binding_noResultLl = LayoutNoResultBinding.bind(noResultLl);

      id = R.id.wordResultSv;
      ScrollView wordResultSv = ViewBindings.findChildViewById(rootView, id);
      if (wordResultSv == null) {
        break missingId;
      }

      id = R.id.wordResultTv;
      AppCompatTextView wordResultTv = ViewBindings.findChildViewById(rootView, id);
      if (wordResultTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type fails at this cast, after
      // all lookups have succeeded.
      return new FragmentIdentifyResultBinding((ConstraintLayout) rootView, binding_noResultLl,
          wordResultSv, wordResultTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
