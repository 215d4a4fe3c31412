/*
 * Binds R.layout.layout_order_open_footer, which embeds the order-empty layout. bind finds the
 * included view by id and hands it to LayoutOrderEmptyBinding.bind, then looks up the custom
 * layout, two email text views and a title. The result holds the nested binding alongside the
 * direct views, so callers reach the embedded image and title through emptyView.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class LayoutOrderOpenFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LayoutOrderEmptyBinding emptyView;

  @NonNull
  public final LinearLayout customLayout;

  /**
   * Holds the same object as rootLayout, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView emailCopyText;

  @NonNull
  public final AppCompatTextView titleText;

  public LayoutOrderOpenFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutOrderEmptyBinding emptyView, @NonNull LinearLayout customLayout,
      @NonNull ConstraintLayout container, @NonNull TextView emailText,
      @NonNull TextView emailCopyText, @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootView;
    this.emptyView = emptyView;
    this.customLayout = customLayout;
    this.container = container;
    this.emailText = emailText;
    this.emailCopyText = emailCopyText;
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
  public static LayoutOrderOpenFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderOpenFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_open_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderOpenFooterBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which missing id is reported: empty first, then layoutCustom,
    // tvEmail, tvEmailCopy and tvTitle.
    missingId: {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws its own missing-view error if
      // the included view lacks imgVip or tvTitle. That failure then names an id inside the empty
      // layout rather than one from this footer.
      LayoutOrderEmptyBinding emptyView = LayoutOrderEmptyBinding.bind(empty);

      id = R.id.layoutCustom;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      // This is not a lookup, so it cannot fail and id is not updated here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvEmail;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tvEmailCopy;
      TextView emailCopyText = ViewBindings.findChildViewById(rootView, id);
      if (emailCopyText == null) {
        break missingId;
      }

      // This searches from the footer root. The included empty layout comes first and also has a
      // tvTitle, so findChildViewById returns that one.
      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutOrderOpenFooterBinding((ConstraintLayout) rootView, emptyView, customLayout,
          container, emailText, emailCopyText, titleText);
    }
    // getResourceName maps the id left by the failing step to its resource name for the message.
    // For example, a missing tvEmailCopy yields its full name after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
