/*
 * Binds R.layout.layout_no_result, either freshly inflated or passed in. bind looks up two text
 * views by id and stores them with the LinearLayoutCompat root, so each field is set once and is
 * never null.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class LayoutNoResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatTextView noResultHint;

  @NonNull
  public final AppCompatTextView recognizeAgain;

  public LayoutNoResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView noResultHint, @NonNull AppCompatTextView recognizeAgain) {
    this.rootLayout = rootView;
    this.noResultHint = noResultHint;
    this.recognizeAgain = recognizeAgain;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater apply the parent's layout params. The
    // single-argument inflate passes null and false, so that path builds a detached tree with no
    // parent params.
    View root = inflater.inflate(R.layout.layout_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoResultBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id still naming the lookup that failed. noResultHintTv is
    // checked before recognizeAgainTv, so if both are absent only the first is reported.
    missingId: {
      id = R.id.noResultHintTv;
      AppCompatTextView noResultHint = ViewBindings.findChildViewById(rootView, id);
      if (noResultHint == null) {
        break missingId;
      }

      id = R.id.recognizeAgainTv;
      AppCompatTextView recognizeAgain = ViewBindings.findChildViewById(rootView, id);
      if (recognizeAgain == null) {
        break missingId;
      }

      return new LayoutNoResultBinding((LinearLayoutCompat) rootView, noResultHint,
          recognizeAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
