/*
 * Binds the dialog_wait_transform layout, which pairs two text views with a Lottie animation view.
 * inflate builds the tree and passes its root to bind. bind finds the three children by ID and
 * stores them with the RelativeLayout root. Field names differ from their layout IDs, so a lookup
 * must be matched by ID, not by field name.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.qb.scan.R;

public final class DialogWaitTransformBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the view with ID tvBackground, not one named background.
   */
  @NonNull
  public final AppCompatTextView background;

  /**
   * Filled from the view with ID tvHint.
   */
  @NonNull
  public final AppCompatTextView hint;

  /**
   * Filled from the view with ID waitLottie, a LottieAnimationView from the Lottie library.
   */
  @NonNull
  public final LottieAnimationView waitAnimation;

  public DialogWaitTransformBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView background, @NonNull AppCompatTextView hint,
      @NonNull LottieAnimationView waitAnimation) {
    this.rootView = rootView;
    this.background = background;
    this.hint = hint;
    this.waitAnimation = waitAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitTransformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's RelativeLayout; any attach
    // happens only afterwards.
    View root = inflater.inflate(R.layout.dialog_wait_transform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitTransformBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order is tvBackground, tvHint, waitLottie. A missing view stops the checks at that point,
    // and the exception names that ID.
    missingId: {
      id = R.id.tvBackground;
      AppCompatTextView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tvHint;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.waitLottie;
      LottieAnimationView waitAnimation = ViewBindings.findChildViewById(rootView, id);
      if (waitAnimation == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new DialogWaitTransformBinding((RelativeLayout) rootView, background, hint,
          waitAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
