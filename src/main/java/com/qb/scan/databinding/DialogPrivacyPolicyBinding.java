/*
 * Binds a privacy-policy dialog layout whose root is a LinearLayout holding five TextViews.
 * Callers either inflate the layout here, optionally adding it to a parent, or pass an existing
 * root to bind. bind resolves the five IDs one after another and builds the binding only when all
 * of them resolve. Otherwise it throws a NullPointerException naming the first unresolved ID.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvNotAgree;

  @NonNull
  public final TextView tvPolicyContent;

  @NonNull
  public final TextView tvPolicyHint;

  @NonNull
  public final TextView tvPrivacyPolicyTitle;

  /**
   * Keeps the views exactly as passed in; bind is the only shown caller and supplies non-null
   * views.
   */
  public DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvNotAgree, @NonNull TextView tvPolicyContent,
      @NonNull TextView tvPolicyHint, @NonNull TextView tvPrivacyPolicyTitle) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
    this.tvPolicyContent = tvPolicyContent;
    this.tvPolicyHint = tvPolicyHint;
    this.tvPrivacyPolicyTitle = tvPrivacyPolicyTitle;
  }

  /**
   * Same object as getRoot, exposed as LinearLayout for callers that need its layout type.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns an unattached tree without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching makes layout params fit that parent; addView
    // then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Order matters for error reporting: tvAgree, tvNotAgree, tvPolicyContent, tvPolicyHint,
    // tvPrivacyPolicyTitle. If both tvNotAgree and tvPolicyHint are absent, only tvNotAgree is
    // named because the break comes first.
    missingId: {
      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvNotAgree;
      TextView tvNotAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAgree == null) {
        break missingId;
      }

      id = R.id.tvPolicyContent;
      TextView tvPolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyContent == null) {
        break missingId;
      }

      id = R.id.tvPolicyHint;
      TextView tvPolicyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyHint == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicyTitle;
      TextView tvPrivacyPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, tvAgree, tvNotAgree,
          tvPolicyContent, tvPolicyHint, tvPrivacyPolicyTitle);
    }
    // Turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
