/*
 * Binds the fragment_order_renewal layout: a FrameLayout root with a card, a group of text views,
 * a progress bar and an included layout. inflate builds the tree and hands it to bind, which
 * resolves each required view in turn and passes them to the constructor. The included layout is
 * wrapped in its own LayoutOrderEmptyBinding, so its children are reached through the empty field
 * rather than directly. Any missing required id makes bind throw instead of returning a partial
 * binding.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class FragmentOrderRenewalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * Holds a binding for an included layout, not a View; the included root itself is reached
   * through empty.getRoot().
   */
  @NonNull
  public final LayoutOrderEmptyBinding empty;

  @NonNull
  public final AppCompatImageView imgVip;

  @NonNull
  public final ConstraintLayout layoutUnsubscribe;

  @NonNull
  public final ProgressBar pbUnsubscribeDoing;

  @NonNull
  public final View space1;

  @NonNull
  public final AppCompatTextView tvNextPayDate;

  @NonNull
  public final AppCompatTextView tvNextPayDateTitle;

  @NonNull
  public final AppCompatTextView tvNextPayMoney;

  @NonNull
  public final AppCompatTextView tvNextPayMoneyTitle;

  @NonNull
  public final AppCompatTextView tvNextPayType;

  @NonNull
  public final AppCompatTextView tvNextPayTypeTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnsubscribe;

  @NonNull
  public final AppCompatTextView tvUnsubscribeDoing;

  @NonNull
  public final AppCompatTextView tvVipPri;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewLine;

  /**
   * Takes the nested binding for the included layout alongside the plain views; all references are
   * stored without checks.
   */
  public FragmentOrderRenewalBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull LayoutOrderEmptyBinding empty, @NonNull AppCompatImageView imgVip,
      @NonNull ConstraintLayout layoutUnsubscribe, @NonNull ProgressBar pbUnsubscribeDoing,
      @NonNull View space1, @NonNull AppCompatTextView tvNextPayDate,
      @NonNull AppCompatTextView tvNextPayDateTitle, @NonNull AppCompatTextView tvNextPayMoney,
      @NonNull AppCompatTextView tvNextPayMoneyTitle, @NonNull AppCompatTextView tvNextPayType,
      @NonNull AppCompatTextView tvNextPayTypeTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUnsubscribe, @NonNull AppCompatTextView tvUnsubscribeDoing,
      @NonNull AppCompatTextView tvVipPri, @NonNull View viewHeader, @NonNull View viewLine) {
    this.rootView = rootView;
    this.card = card;
    this.empty = empty;
    this.imgVip = imgVip;
    this.layoutUnsubscribe = layoutUnsubscribe;
    this.pbUnsubscribeDoing = pbUnsubscribeDoing;
    this.space1 = space1;
    this.tvNextPayDate = tvNextPayDate;
    this.tvNextPayDateTitle = tvNextPayDateTitle;
    this.tvNextPayMoney = tvNextPayMoney;
    this.tvNextPayMoneyTitle = tvNextPayMoneyTitle;
    this.tvNextPayType = tvNextPayType;
    this.tvNextPayTypeTitle = tvNextPayTypeTitle;
    this.tvTitle = tvTitle;
    this.tvUnsubscribe = tvUnsubscribe;
    this.tvUnsubscribeDoing = tvUnsubscribeDoing;
    this.tvVipPri = tvVipPri;
    this.viewHeader = viewHeader;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same object as getRoot, typed as FrameLayout so no cast is needed for
   * layout-specific calls.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only supplies layout params, and the
    // addView below must have a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eighteen required views in declaration order and leaves the labelled block on the first
   * null; id keeps the failing lookup's id for the message.
   */
  @NonNull
  public static FragmentOrderRenewalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.empty;
      // The include is looked up as a plain View because only its root is needed here; its inner
      // views are resolved by the nested binding.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from this point, before the checks for the
      // views that follow.
      LayoutOrderEmptyBinding binding_empty = LayoutOrderEmptyBinding.bind(empty);

      id = R.id.imgVip;
      AppCompatImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.layoutUnsubscribe;
      ConstraintLayout layoutUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnsubscribe == null) {
        break missingId;
      }

      id = R.id.pbUnsubscribeDoing;
      ProgressBar pbUnsubscribeDoing = ViewBindings.findChildViewById(rootView, id);
      if (pbUnsubscribeDoing == null) {
        break missingId;
      }

      id = R.id.space1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.tvNextPayDate;
      AppCompatTextView tvNextPayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayDate == null) {
        break missingId;
      }

      id = R.id.tvNextPayDateTitle;
      AppCompatTextView tvNextPayDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayDateTitle == null) {
        break missingId;
      }

      id = R.id.tvNextPayMoney;
      AppCompatTextView tvNextPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayMoney == null) {
        break missingId;
      }

      id = R.id.tvNextPayMoneyTitle;
      AppCompatTextView tvNextPayMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tvNextPayType;
      AppCompatTextView tvNextPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayType == null) {
        break missingId;
      }

      id = R.id.tvNextPayTypeTitle;
      AppCompatTextView tvNextPayTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnsubscribe;
      AppCompatTextView tvUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribe == null) {
        break missingId;
      }

      id = R.id.tvUnsubscribeDoing;
      AppCompatTextView tvUnsubscribeDoing = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribeDoing == null) {
        break missingId;
      }

      id = R.id.tvVipPri;
      AppCompatTextView tvVipPri = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPri == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root must be a FrameLayout for the cast to
      // pass, and binding_empty goes in place of the raw included view.
      return new FragmentOrderRenewalBinding((FrameLayout) rootView, card, binding_empty, imgVip,
          layoutUnsubscribe, pbUnsubscribeDoing, space1, tvNextPayDate, tvNextPayDateTitle,
          tvNextPayMoney, tvNextPayMoneyTitle, tvNextPayType, tvNextPayTypeTitle, tvTitle,
          tvUnsubscribe, tvUnsubscribeDoing, tvVipPri, viewHeader, viewLine);
    }
    // Shared error path: resolves the id left by the failed lookup, for example tvVipPri if only
    // that view is missing, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
