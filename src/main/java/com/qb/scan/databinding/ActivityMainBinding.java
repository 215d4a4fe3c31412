/*
 * Wraps the views of the activity_main layout in one object: a root ConstraintLayout, three tab
 * text views and a ViewPager2. Callers either inflate the layout through inflate, which then calls
 * bind, or call bind on a view they already hold. bind resolves each child by id and hands them
 * all to the constructor, so a binding returned by bind has every field set.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.qb.scan.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView cameraTab;

  @NonNull
  public final AppCompatTextView homeTab;

  /**
   * Bound to the view with id mainVp, not an id matching this field's name.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatTextView mineTab;

  public ActivityMainBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView cameraTab,
      @NonNull AppCompatTextView homeTab, @NonNull ViewPager2 viewPager,
      @NonNull AppCompatTextView mineTab) {
    this.root = root;
    this.cameraTab = cameraTab;
    this.homeTab = homeTab;
    this.viewPager = viewPager;
    this.mineTab = mineTab;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params; attaching is done below
    // with addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Ids are checked in the order camera_tab, home_tab, mainVp, mine_tab, so if several are
    // absent the error names the earliest.
    missingId: {
      id = R.id.camera_tab;
      AppCompatTextView cameraTab = ViewBindings.findChildViewById(rootView, id);
      if (cameraTab == null) {
        break missingId;
      }

      id = R.id.home_tab;
      AppCompatTextView homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.mainVp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.mine_tab;
      AppCompatTextView mineTab = ViewBindings.findChildViewById(rootView, id);
      if (mineTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, cameraTab, homeTab, viewPager,
          mineTab);
    }
    // getResourceName gives a name of the form package:id/camera_tab, which becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
