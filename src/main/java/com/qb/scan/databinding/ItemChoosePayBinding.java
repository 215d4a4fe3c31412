/*
 * Binds the item_choose_pay layout, a RelativeLayout root holding a ConstraintLayout and five text
 * views, into final fields. The inflate overloads create the tree and then call bind. bind finds
 * six children by id in order and builds the instance when all are found. Otherwise it throws,
 * naming the first missing id.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ItemChoosePayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Exposed as chooseItemLayout although the layout id is choosePayItemCl. In the same way, each
   * Tv id below maps to a field ending in TextView, so code must use the field names, not the ids.
   */
  @NonNull
  public final ConstraintLayout chooseItemLayout;

  @NonNull
  public final AppCompatTextView dayPriceTextView;

  @NonNull
  public final AppCompatTextView oldPriceTextView;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatTextView tagTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  public ItemChoosePayBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout chooseItemLayout, @NonNull AppCompatTextView dayPriceTextView,
      @NonNull AppCompatTextView oldPriceTextView, @NonNull AppCompatTextView priceTextView,
      @NonNull AppCompatTextView tagTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.chooseItemLayout = chooseItemLayout;
    this.dayPriceTextView = dayPriceTextView;
    this.oldPriceTextView = oldPriceTextView;
    this.priceTextView = priceTextView;
    this.tagTextView = tagTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the RelativeLayout type instead of plain View, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, but a non-null parent still
    // supplies layout params. When attachToParent is true, the next call needs a non-null parent
    // or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_choose_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosePayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the views below rootView, not rootView itself, so each of these
      // ids must belong to a descendant of the root.
      id = R.id.choosePayItemCl;
      ConstraintLayout choosePayItemCl = ViewBindings.findChildViewById(rootView, id);
      if (choosePayItemCl == null) {
        break missingId;
      }

      id = R.id.dayPriceTv;
      AppCompatTextView dayPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (dayPriceTv == null) {
        break missingId;
      }

      id = R.id.oldPriceTv;
      AppCompatTextView oldPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      AppCompatTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.tagTv;
      AppCompatTextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another type passed to
      // bind fails here with ClassCastException.
      return new ItemChoosePayBinding((RelativeLayout) rootView, choosePayItemCl, dayPriceTv,
          oldPriceTv, priceTv, tagTv, titleTv);
    }
    // For example, if choosePayItemCl, dayPriceTv and oldPriceTv are found but priceTv is not,
    // tagTv and titleTv are skipped and the message names priceTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
