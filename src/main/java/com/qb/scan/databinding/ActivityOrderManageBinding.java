/*
 * Gives the order management screen a typed holder for its views, so callers reach each view
 * through a final field instead of looking it up by id. Either inflate method builds the tree from
 * activity_order_manage and hands the root to bind. Bind resolves every required child and either
 * returns the finished binding or throws a NullPointerException naming the resource it could not
 * find. Once built the binding never changes, and getRoot returns the same LinearLayout that bind
 * received.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.qb.scan.R;

public final class ActivityOrderManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout topHeaderLayout;

  /**
   * Holds the same object as rootView, typed again as LinearLayout, because bind casts the root a
   * second time rather than looking it up by id.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView openOrderTab;

  @NonNull
  public final TextView renewalOrderTab;

  @NonNull
  public final View openMarkView;

  @NonNull
  public final ViewPager2 orderPager;

  @NonNull
  public final View renewalMarkView;

  public ActivityOrderManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull LinearLayout statusLayout, @NonNull LinearLayout topHeaderLayout,
      @NonNull LinearLayout rootContainer, @NonNull TextView openOrderTab,
      @NonNull TextView renewalOrderTab, @NonNull View openMarkView,
      @NonNull ViewPager2 orderPager, @NonNull View renewalMarkView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.statusLayout = statusLayout;
    this.topHeaderLayout = topHeaderLayout;
    this.rootContainer = rootContainer;
    this.openOrderTab = openOrderTab;
    this.renewalOrderTab = renewalOrderTab;
    this.openMarkView = openMarkView;
    this.orderPager = orderPager;
    this.renewalMarkView = renewalMarkView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false so the root can still take layout params
   * from parent, then attaches it by hand only when asked; attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static ActivityOrderManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderManageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break anywhere in this labeled block skips the constructor and lands on the error path,
    // with id still holding the lookup that came back null; if R.id.ll_status is absent, for
    // example, the message names that resource.
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.llTopHeader;
      LinearLayout topHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderLayout == null) {
        break missingId;
      }

      // No lookup is needed here; the cast throws ClassCastException if the layout's top element
      // is not a LinearLayout, before any later id is checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tvOpenOrder;
      TextView openOrderTab = ViewBindings.findChildViewById(rootView, id);
      if (openOrderTab == null) {
        break missingId;
      }

      id = R.id.tvRenewalOrder;
      TextView renewalOrderTab = ViewBindings.findChildViewById(rootView, id);
      if (renewalOrderTab == null) {
        break missingId;
      }

      id = R.id.viewOpenMark;
      View openMarkView = ViewBindings.findChildViewById(rootView, id);
      if (openMarkView == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 orderPager = ViewBindings.findChildViewById(rootView, id);
      if (orderPager == null) {
        break missingId;
      }

      id = R.id.viewRenewalMark;
      View renewalMarkView = ViewBindings.findChildViewById(rootView, id);
      if (renewalMarkView == null) {
        break missingId;
      }

      return new ActivityOrderManageBinding((LinearLayout) rootView, backIcon, statusLayout,
          topHeaderLayout, rootContainer, openOrderTab, renewalOrderTab, openMarkView, orderPager,
          renewalMarkView);
    }
    // getResourceName turns the int id back into its package-qualified name, so the message shows
    // the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
