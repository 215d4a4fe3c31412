/*
 * Holds typed references to the views of the activity_user_info layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind resolves the six child
 * views by id in the order they are declared and stops with an exception at the first one missing.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts its argument to LinearLayout, so a root of another
   * type fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field names in this class differ from the layout ids they are bound to; this one uses
   * iv_back. The mapping appears only in bind.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final AppCompatTextView loginText;

  @NonNull
  public final AppCompatTextView logoutText;

  @NonNull
  public final AppCompatTextView loginNameText;

  @NonNull
  public final AppCompatTextView pleaseLoginText;

  public ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull LinearLayout statusLayout, @NonNull AppCompatTextView loginText,
      @NonNull AppCompatTextView logoutText, @NonNull AppCompatTextView loginNameText,
      @NonNull AppCompatTextView pleaseLoginText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.statusLayout = statusLayout;
    this.loginText = loginText;
    this.logoutText = logoutText;
    this.loginNameText = loginNameText;
    this.pleaseLoginText = pleaseLoginText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the layout's own LinearLayout root,
    // which bind needs. Attaching to the parent is done afterwards, only when asked.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one missing ends up in the exception below.
    int id;
    // A break skips the constructor and falls through to the error path, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.settingLoginTv;
      AppCompatTextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.settingLogout;
      AppCompatTextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.tvSettingLoginName;
      AppCompatTextView loginNameText = ViewBindings.findChildViewById(rootView, id);
      if (loginNameText == null) {
        break missingId;
      }

      id = R.id.tvSettingPleaseLogin;
      AppCompatTextView pleaseLoginText = ViewBindings.findChildViewById(rootView, id);
      if (pleaseLoginText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every view passed here is non-null.
      return new ActivityUserInfoBinding((LinearLayout) rootView, backImage, statusLayout,
          loginText, logoutText, loginNameText, pleaseLoginText);
    }
    // For a missing logout view, for instance, the resource name looked up here is the one for
    // settingLogout, and it ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
