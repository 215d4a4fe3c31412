/*
 * Holds typed references into the activity_feed_back layout: a RelativeLayout root, fourteen child
 * views and a nested binding for an included transparent toolbar. inflate builds the view tree and
 * passes it to bind, and bind can also be called on a tree created elsewhere. bind looks up each
 * ID in a fixed sequence, turns the title view into its own binding, then hands all results to the
 * constructor, which only assigns them. If any lookup returns null, no instance is created and a
 * NullPointerException names the first ID that was missing.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etPhone2;

  @NonNull
  public final AppCompatEditText feedbackContentEt;

  @NonNull
  public final AppCompatEditText feedbackPhoneEt;

  @NonNull
  public final TextView feedbackPhoneTv;

  @NonNull
  public final RecyclerView gvMenu;

  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final LinearLayout layoutRefund;

  @NonNull
  public final TextView submitTv;

  /**
   * Built from the view under R.id.title by LayoutTransparentToolbarBinding.bind, so callers reach
   * the toolbar's children through this object rather than through a raw view.
   */
  @NonNull
  public final LayoutTransparentToolbarBinding title;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmail2;

  @NonNull
  public final TextView tvEmailCopy;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvRefundTips;

  /**
   * Argument order matches the order of lookups in bind, and each value is stored as given; the
   * constructor does no checks of its own, so the non-null fields rely on callers honouring the
   * annotations.
   */
  public ActivityFeedBackBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPhone2,
      @NonNull AppCompatEditText feedbackContentEt,
      @NonNull AppCompatEditText feedbackPhoneEt, @NonNull TextView feedbackPhoneTv,
      @NonNull RecyclerView gvMenu, @NonNull LinearLayout layoutOther,
      @NonNull LinearLayout layoutRefund, @NonNull TextView submitTv,
      @NonNull LayoutTransparentToolbarBinding title, @NonNull TextView tvContentTitle,
      @NonNull TextView tvEmail, @NonNull TextView tvEmail2, @NonNull TextView tvEmailCopy,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvRefundTips) {
    this.rootView = rootView;
    this.etPhone2 = etPhone2;
    this.feedbackContentEt = feedbackContentEt;
    this.feedbackPhoneEt = feedbackPhoneEt;
    this.feedbackPhoneTv = feedbackPhoneTv;
    this.gvMenu = gvMenu;
    this.layoutOther = layoutOther;
    this.layoutRefund = layoutRefund;
    this.submitTv = submitTv;
    this.title = title;
    this.tvContentTitle = tvContentTitle;
    this.tvEmail = tvEmail;
    this.tvEmail2 = tvEmail2;
    this.tvEmailCopy = tvEmailCopy;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvRefundTips = tvRefundTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // its layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's root, which bind
    // needs; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // Attaching happens only after inflation and only on request; a true flag with a null parent
    // would fail at addView, so callers passing true must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order written and the first null exits this block; for example, if
    // etPhone2 through gvMenu are found but layoutOther is missing, id equals R.id.layoutOther
    // when control leaves and no later IDs are checked.
    missingId: {
      id = R.id.etPhone2;
      EditText etPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (etPhone2 == null) {
        break missingId;
      }

      id = R.id.feedbackContentEt;
      AppCompatEditText feedbackContentEt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentEt == null) {
        break missingId;
      }

      id = R.id.feedbackPhoneEt;
      AppCompatEditText feedbackPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPhoneEt == null) {
        break missingId;
      }

      id = R.id.feedbackPhoneTv;
      TextView feedbackPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPhoneTv == null) {
        break missingId;
      }

      id = R.id.gvMenu;
      RecyclerView gvMenu = ViewBindings.findChildViewById(rootView, id);
      if (gvMenu == null) {
        break missingId;
      }

      id = R.id.layoutOther;
      LinearLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.layoutRefund;
      LinearLayout layoutRefund = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefund == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included toolbar is wrapped as soon as it is found, before the remaining text views
      // are resolved.
      LayoutTransparentToolbarBinding binding_title = LayoutTransparentToolbarBinding.bind(title);

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmail2;
      TextView tvEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail2 == null) {
        break missingId;
      }

      id = R.id.tvEmailCopy;
      TextView tvEmailCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailCopy == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvRefundTips;
      TextView tvRefundTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTips == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a RelativeLayout, matching the type returned
      // by getRoot; any other root type throws a ClassCastException here.
      return new ActivityFeedBackBinding((RelativeLayout) rootView, etPhone2, feedbackContentEt,
          feedbackPhoneEt, feedbackPhoneTv, gvMenu, layoutOther, layoutRefund, submitTv,
          binding_title, tvContentTitle, tvEmail, tvEmail2, tvEmailCopy, tvPhoneTitle,
          tvRefundTips);
    }
    // The resource name of the last attempted ID is used, which is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
