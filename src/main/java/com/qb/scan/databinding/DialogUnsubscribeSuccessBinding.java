/*
 * Binds the dialog_unsubscribe_success layout to typed fields. inflate creates the view tree from
 * the layout resource and hands its root to bind. bind resolves three AppCompatTextView children
 * and one plain View by ID, then keeps them with the LinearLayout root in final fields. A binding
 * is produced only when every child is found. Otherwise bind throws, naming the ID that was not
 * found.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class DialogUnsubscribeSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvSure;

  /**
   * Declared as a plain View, so the lookup accepts whatever widget carries the viewHeader ID in
   * the layout; callers get no narrower type to work with.
   */
  @NonNull
  public final View viewHeader;

  public DialogUnsubscribeSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvHeaderTitle, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvSure, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvSure = tvSure;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnsubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is returned unattached, and the caller adds it
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnsubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning the parent; attaching is done separately
    // below so bind always receives the layout's root.
    View root = inflater.inflate(R.layout.dialog_unsubscribe_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnsubscribeSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks go tvHeaderTitle, tvSubTitle, tvSure, viewHeader. For example, if tvSure is absent,
    // id still holds R.id.tvSure at the break, so that name ends up in the exception message.
    missingId: {
      id = R.id.tvHeaderTitle;
      AppCompatTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogUnsubscribeSuccessBinding((LinearLayout) rootView, tvHeaderTitle, tvSubTitle,
          tvSure, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
