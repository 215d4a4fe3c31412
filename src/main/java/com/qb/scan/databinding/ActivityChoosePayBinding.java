/*
 * Binds the activity_choose_pay layout to sixteen typed fields. inflate builds the view tree, bind
 * resolves each child by id, and the constructor only stores what bind found. A screen uses the
 * fields directly once inflated, and getRoot supplies the view to set as content. A layout change
 * that drops, renames or retypes one of these ids makes bind throw, so the layout and the lookups
 * must change together.
 */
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
 * Holds the views of activity_choose_pay, each under its id. lottieView is not bound.
 */
public final class ActivityChoosePayBinding implements ViewBinding {
  /**
   * The layout's root; the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the view class is checked when bind finds it; the String item type is not checked at
   * runtime.
   */
  @NonNull
  public final BannerViewPager<String> bannerVp;

  @NonNull
  public final ConstraintLayout choosePayBottomCl;

  @NonNull
  public final CheckBox choosePayCb;

  @NonNull
  public final ImageView choosePayCloseIv;

  @NonNull
  public final TextView choosePayCloseTv;

  @NonNull
  public final TextView choosePayHintTv;

  @NonNull
  public final TextView choosePayOpenTv;

  @NonNull
  public final TextView choosePayPriceTv;

  @NonNull
  public final LinearLayout choosePayPrivacyLl;

  @NonNull
  public final TextView choosePayPrivacyTv;

  @NonNull
  public final RecyclerView choosePayRv;

  @NonNull
  public final ImageView imgBannerBottom;

  /**
   * Declared as a plain View, so a view of any class with id line3 binds.
   */
  @NonNull
  public final View line3;

  /**
   * A second RecyclerView besides choosePayRv; the two are told apart only by id.
   */
  @NonNull
  public final RecyclerView payWayRv;

  @NonNull
  public final TextView tvPrivacyCheckedTips;

  /**
   * Takes the views in field order; bind passes them after checking each is non-null.
   */
  public ActivityChoosePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager<String> bannerVp, @NonNull ConstraintLayout choosePayBottomCl,
      @NonNull CheckBox choosePayCb, @NonNull ImageView choosePayCloseIv,
      @NonNull TextView choosePayCloseTv, @NonNull TextView choosePayHintTv,
      @NonNull TextView choosePayOpenTv, @NonNull TextView choosePayPriceTv,
      @NonNull LinearLayout choosePayPrivacyLl, @NonNull TextView choosePayPrivacyTv,
      @NonNull RecyclerView choosePayRv, @NonNull ImageView imgBannerBottom, @NonNull View line3,
      @NonNull RecyclerView payWayRv, @NonNull TextView tvPrivacyCheckedTips) {
    this.rootView = rootView;
    this.bannerVp = bannerVp;
    this.choosePayBottomCl = choosePayBottomCl;
    this.choosePayCb = choosePayCb;
    this.choosePayCloseIv = choosePayCloseIv;
    this.choosePayCloseTv = choosePayCloseTv;
    this.choosePayHintTv = choosePayHintTv;
    this.choosePayOpenTv = choosePayOpenTv;
    this.choosePayPriceTv = choosePayPriceTv;
    this.choosePayPrivacyLl = choosePayPrivacyLl;
    this.choosePayPrivacyTv = choosePayPrivacyTv;
    this.choosePayRv = choosePayRv;
    this.imgBannerBottom = imgBannerBottom;
    this.line3 = line3;
    this.payWayRv = payWayRv;
    this.tvPrivacyCheckedTips = tvPrivacyCheckedTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns this layout's root even when parent is given;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_choose_pay, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a missing id fails at inflation time rather than
    // on first use.
    return bind(root);
  }

  /**
   * Looks the views up in field order and reports only the first missing one.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityChoosePayBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error.
    missingId: {
      id = R.id.bannerVp;
      // findChildViewById searches rootView's children by id and returns null when none matches.
      BannerViewPager<String> bannerVp = ViewBindings.findChildViewById(rootView, id);
      if (bannerVp == null) {
        break missingId;
      }

      id = R.id.choosePayBottomCl;
      ConstraintLayout choosePayBottomCl = ViewBindings.findChildViewById(rootView, id);
      if (choosePayBottomCl == null) {
        break missingId;
      }

      id = R.id.choosePayCb;
      CheckBox choosePayCb = ViewBindings.findChildViewById(rootView, id);
      if (choosePayCb == null) {
        break missingId;
      }

      id = R.id.choosePayCloseIv;
      ImageView choosePayCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayCloseIv == null) {
        break missingId;
      }

      id = R.id.choosePayCloseTv;
      TextView choosePayCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayCloseTv == null) {
        break missingId;
      }

      id = R.id.choosePayHintTv;
      TextView choosePayHintTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayHintTv == null) {
        break missingId;
      }

      id = R.id.choosePayOpenTv;
      TextView choosePayOpenTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayOpenTv == null) {
        break missingId;
      }

      id = R.id.choosePayPriceTv;
      TextView choosePayPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayPriceTv == null) {
        break missingId;
      }

      id = R.id.choosePayPrivacyLl;
      LinearLayout choosePayPrivacyLl = ViewBindings.findChildViewById(rootView, id);
      if (choosePayPrivacyLl == null) {
        break missingId;
      }

      id = R.id.choosePayPrivacyTv;
      TextView choosePayPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayPrivacyTv == null) {
        break missingId;
      }

      id = R.id.choosePayRv;
      RecyclerView choosePayRv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayRv == null) {
        break missingId;
      }

      id = R.id.imgBannerBottom;
      ImageView imgBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerBottom == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.payWayRv;
      RecyclerView payWayRv = ViewBindings.findChildViewById(rootView, id);
      if (payWayRv == null) {
        break missingId;
      }

      id = R.id.tvPrivacyCheckedTips;
      TextView tvPrivacyCheckedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyCheckedTips == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast can still throw
      // ClassCastException.
      return new ActivityChoosePayBinding((ConstraintLayout) rootView, bannerVp,
          choosePayBottomCl, choosePayCb, choosePayCloseIv, choosePayCloseTv, choosePayHintTv,
          choosePayOpenTv, choosePayPriceTv, choosePayPrivacyLl, choosePayPrivacyTv, choosePayRv,
          imgBannerBottom, line3, payWayRv, tvPrivacyCheckedTips);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example "Missing required view with ID: package:id/bannerVp" when the banner is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
