/*
 * Binds R.layout.layout_order_empty. inflate produces the tree, and bind finds its image and title
 * text children by id and keeps them with the ConstraintLayout root in final fields. The order
 * footer binding also calls bind on a nested view, so this layout can be bound on its own or as
 * part of that one.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class LayoutOrderEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView vipImage;

  @NonNull
  public final AppCompatTextView titleText;

  public LayoutOrderEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView vipImage, @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootView;
    this.vipImage = vipImage;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutOrderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created unattached and added to parent only when asked, so attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_order_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderEmptyBinding bind(@NonNull View rootView) {
    int id;
    // If imgVip or tvTitle is missing, id keeps that value and the error text names it. The cast
    // of rootView happens only after both are found.
    missingId: {
      id = R.id.imgVip;
      AppCompatImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutOrderEmptyBinding((ConstraintLayout) rootView, vipImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
