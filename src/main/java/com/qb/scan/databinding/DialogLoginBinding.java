/*
 * Inflates or wraps the dialog_login layout and exposes its close icon, two text inputs and four
 * text views as public final fields. Either inflate overload passes the new tree to bind, which
 * confirms all seven IDs in order before constructing the object. The instance only holds
 * references; reading input or handling clicks is left to callers.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

/**
 * Binds the dialog_login layout, whose root is a ConstraintLayout.
 */
public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  /**
   * Entered text is not read or stored by the binding; callers query this field and
   * edLoginPassword directly.
   */
  @NonNull
  public final AppCompatEditText edLoginName;

  @NonNull
  public final AppCompatEditText edLoginPassword;

  @NonNull
  public final TextView tvLoginUserError;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * edLoginName and edLoginPassword share a type, and so do the four TextViews, so swapping
   * adjacent arguments compiles but binds the wrong view.
   */
  public DialogLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatEditText edLoginName,
      @NonNull AppCompatEditText edLoginPassword, @NonNull TextView tvLoginUserError,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.edLoginName = edLoginName;
    this.edLoginPassword = edLoginPassword;
    this.tvLoginUserError = tvLoginUserError;
    this.tvSubTitle = tvSubTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  /**
   * Typed as ConstraintLayout, which matches the cast in bind; a root of another type fails there
   * with ClassCastException.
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

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent is still passed so the
    // inflater can derive the root's LayoutParams from it.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run from closeIv to tvTitle, so with edLoginName and tvSubmit both missing the
    // exception names edLoginName.
    missingId: {
      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.edLoginName;
      AppCompatEditText edLoginName = ViewBindings.findChildViewById(rootView, id);
      if (edLoginName == null) {
        break missingId;
      }

      id = R.id.edLoginPassword;
      AppCompatEditText edLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (edLoginPassword == null) {
        break missingId;
      }

      id = R.id.tvLoginUserError;
      TextView tvLoginUserError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginUserError == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLoginBinding((ConstraintLayout) rootView, closeIv, edLoginName, edLoginPassword,
          tvLoginUserError, tvSubTitle, tvSubmit, tvTitle);
    }
    // getResourceName maps the ID recorded at the failed lookup to a package:id/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
