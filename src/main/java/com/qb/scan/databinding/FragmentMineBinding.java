/*
 * Holds typed references to the views of the fragment_mine layout so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each required child by id, casts the root to ConstraintLayout and passes
 * everything to the constructor. The resulting object keeps those references in final fields and
 * exposes the root through both getRoot and getRootLayout. A layout lacking any required id makes
 * bind throw instead of returning a partial binding.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;
import com.qb.scan.widget.ShadowLayout;

/**
 * Implements the ViewBinding contract; every field is final and set once in the constructor, so a
 * binding keeps pointing at the views it was created with.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to this type, so a root of
   * another type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgMineSettings;

  @NonNull
  public final LinearLayout llMineAppSetting;

  @NonNull
  public final LinearLayout llMineSetting;

  @NonNull
  public final LinearLayout mineAboutUsLl;

  @NonNull
  public final LinearLayout mineCustomerServiceLl;

  @NonNull
  public final AppCompatTextView mineOpenTipTv;

  @NonNull
  public final AppCompatTextView mineOpenTv;

  @NonNull
  public final ShadowLayout mineTopSl;

  @NonNull
  public final AppCompatTextView mineVipMsg;

  @NonNull
  public final AppCompatTextView mineVipTipTv;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvMineTitle;

  @NonNull
  public final TextView tvVipOrder;

  @NonNull
  public final View tvVipOrderMark;

  @NonNull
  public final TextView tvVipOrderStart;

  /**
   * Stores the given references without lookup or checks; bind supplies them all from a single
   * inflated root.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgMineSettings, @NonNull LinearLayout llMineAppSetting,
      @NonNull LinearLayout llMineSetting, @NonNull LinearLayout mineAboutUsLl,
      @NonNull LinearLayout mineCustomerServiceLl, @NonNull AppCompatTextView mineOpenTipTv,
      @NonNull AppCompatTextView mineOpenTv, @NonNull ShadowLayout mineTopSl,
      @NonNull AppCompatTextView mineVipMsg, @NonNull AppCompatTextView mineVipTipTv,
      @NonNull View statusBarView, @NonNull AppCompatTextView tvAppVersion,
      @NonNull AppCompatTextView tvMineTitle, @NonNull TextView tvVipOrder,
      @NonNull View tvVipOrderMark, @NonNull TextView tvVipOrderStart) {
    this.rootView = rootView;
    this.imgMineSettings = imgMineSettings;
    this.llMineAppSetting = llMineAppSetting;
    this.llMineSetting = llMineSetting;
    this.mineAboutUsLl = mineAboutUsLl;
    this.mineCustomerServiceLl = mineCustomerServiceLl;
    this.mineOpenTipTv = mineOpenTipTv;
    this.mineOpenTv = mineOpenTv;
    this.mineTopSl = mineTopSl;
    this.mineVipMsg = mineVipMsg;
    this.mineVipTipTv = mineVipTipTv;
    this.statusBarView = statusBarView;
    this.tvAppVersion = tvAppVersion;
    this.tvMineTitle = tvMineTitle;
    this.tvVipOrder = tvVipOrder;
    this.tvVipOrderMark = tvVipOrderMark;
    this.tvVipOrderStart = tvVipOrderStart;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params for the root from its XML layout
   * attributes.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params; attaching
    // is a separate addView, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and stops at the first one missing; the labelled
   * block sends every failure to one shared error path while id still holds the id being looked
   * up.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a break, it names exactly the view that was
      // not found; if imgMineSettings resolves but llMineAppSetting does not, the exception
      // reports llMineAppSetting's resource name.
      id = R.id.imgMineSettings;
      // findChildViewById searches below rootView rather than rootView itself, and its generic
      // result is cast to the declared type, so a view with this id but another class fails with
      // ClassCastException.
      AppCompatImageView imgMineSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgMineSettings == null) {
        break missingId;
      }

      id = R.id.llMineAppSetting;
      LinearLayout llMineAppSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMineAppSetting == null) {
        break missingId;
      }

      id = R.id.llMineSetting;
      LinearLayout llMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMineSetting == null) {
        break missingId;
      }

      id = R.id.mineAboutUsLl;
      LinearLayout mineAboutUsLl = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutUsLl == null) {
        break missingId;
      }

      id = R.id.mineCustomerServiceLl;
      LinearLayout mineCustomerServiceLl = ViewBindings.findChildViewById(rootView, id);
      if (mineCustomerServiceLl == null) {
        break missingId;
      }

      id = R.id.mineOpenTipTv;
      AppCompatTextView mineOpenTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mineOpenTipTv == null) {
        break missingId;
      }

      id = R.id.mineOpenTv;
      AppCompatTextView mineOpenTv = ViewBindings.findChildViewById(rootView, id);
      if (mineOpenTv == null) {
        break missingId;
      }

      id = R.id.mineTopSl;
      ShadowLayout mineTopSl = ViewBindings.findChildViewById(rootView, id);
      if (mineTopSl == null) {
        break missingId;
      }

      id = R.id.mineVipMsg;
      AppCompatTextView mineVipMsg = ViewBindings.findChildViewById(rootView, id);
      if (mineVipMsg == null) {
        break missingId;
      }

      id = R.id.mineVipTipTv;
      AppCompatTextView mineVipTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mineVipTipTv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvMineTitle;
      AppCompatTextView tvMineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMineTitle == null) {
        break missingId;
      }

      id = R.id.tvVipOrder;
      TextView tvVipOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOrder == null) {
        break missingId;
      }

      id = R.id.tvVipOrderMark;
      View tvVipOrderMark = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOrderMark == null) {
        break missingId;
      }

      id = R.id.tvVipOrderStart;
      TextView tvVipOrderStart = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOrderStart == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, imgMineSettings, llMineAppSetting,
          llMineSetting, mineAboutUsLl, mineCustomerServiceLl, mineOpenTipTv, mineOpenTv,
          mineTopSl, mineVipMsg, mineVipTipTv, statusBarView, tvAppVersion, tvMineTitle, tvVipOrder,
          tvVipOrderMark, tvVipOrderStart);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // the NullPointerException matches the null lookup that caused it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
