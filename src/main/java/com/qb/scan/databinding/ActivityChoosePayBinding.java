package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds the views of activity_choose_pay. The fields keep the short names ChoosePayActivity uses,
 * b to p in the alphabetical order of their ids: b bannerVp, c choosePayBottomCl, d choosePayCb,
 * e choosePayCloseIv, f choosePayCloseTv, g choosePayHintTv, h choosePayOpenTv, i choosePayPriceTv,
 * j choosePayPrivacyLl, k choosePayPrivacyTv, l choosePayRv, m imgBannerBottom, n line3,
 * o payWayRv, p tvPrivacyCheckedTips. lottieView is not bound.
 */
public final class ActivityChoosePayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager<String> b;

  @NonNull
  public final ConstraintLayout c;

  @NonNull
  public final CheckBox d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final TextView k;

  @NonNull
  public final RecyclerView l;

  @NonNull
  public final ImageView m;

  @NonNull
  public final View n;

  @NonNull
  public final RecyclerView o;

  @NonNull
  public final TextView p;

  public ActivityChoosePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager<String> b, @NonNull ConstraintLayout c, @NonNull CheckBox d,
      @NonNull ImageView e, @NonNull TextView f, @NonNull TextView g, @NonNull TextView h,
      @NonNull TextView i, @NonNull LinearLayout j, @NonNull TextView k,
      @NonNull RecyclerView l, @NonNull ImageView m, @NonNull View n, @NonNull RecyclerView o,
      @NonNull TextView p) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order and reports only the first missing one.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityChoosePayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerVp;
      BannerViewPager<String> b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.choosePayBottomCl;
      ConstraintLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.choosePayCb;
      CheckBox d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.choosePayCloseIv;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.choosePayCloseTv;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.choosePayHintTv;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.choosePayOpenTv;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.choosePayPriceTv;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.choosePayPrivacyLl;
      LinearLayout j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.choosePayPrivacyTv;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.choosePayRv;
      RecyclerView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.imgBannerBottom;
      ImageView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.line3;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.payWayRv;
      RecyclerView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.tvPrivacyCheckedTips;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      return new ActivityChoosePayBinding((ConstraintLayout) rootView, b, c, d, e, f, g, h, i, j,
          k, l, m, n, o, p);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
