/*
 * Binds the adapter_area_unit layout, whose root is the only view: a single AppCompatTextView.
 * bind does no child lookup and exposes that one text view twice, as rootView and as unitText.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.qb.scan.R;

public final class AdapterAreaUnitBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  /**
   * Same object as rootView, because bind passes the one root view for both.
   */
  @NonNull
  public final AppCompatTextView unitText;

  public AdapterAreaUnitBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView unitText) {
    this.rootView = rootView;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAreaUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAreaUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_area_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAreaUnitBinding bind(@NonNull View rootView) {
    // There is no child id to report here, so the message names only the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the layout's root is not an AppCompatTextView.
    AppCompatTextView unitText = (AppCompatTextView) rootView;

    return new AdapterAreaUnitBinding((AppCompatTextView) rootView, unitText);
  }
}
