/*
 * Binds a save-success dialog layout with a RelativeLayout root and four AppCompatTextViews.
 * inflate produces and optionally attaches the tree, and bind turns a root into a binding. bind
 * looks up hintTv, seeTv, sureTv and titleTv in that order and throws a NullPointerException
 * naming the first one it cannot find.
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

import com.qb.scan.R;

public final class DialogSaveFileSuccessBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView hintTv;

  @NonNull
  public final AppCompatTextView seeTv;

  @NonNull
  public final AppCompatTextView sureTv;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Fields are assigned directly; nothing here checks the views, which bind has already done.
   */
  public DialogSaveFileSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView hintTv, @NonNull AppCompatTextView seeTv,
      @NonNull AppCompatTextView sureTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.seeTv = seeTv;
    this.sureTv = sureTv;
    this.titleTv = titleTv;
  }

  /**
   * Typed view of the same root that getRoot returns as a View.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveFileSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without parent layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveFileSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params during inflation; attaching is done after, and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_save_file_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveFileSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Example: if hintTv and seeTv resolve but sureTv does not, the break leaves id at R.id.sureTv
    // and titleTv is never searched.
    missingId: {
      id = R.id.hintTv;
      AppCompatTextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.seeTv;
      AppCompatTextView seeTv = ViewBindings.findChildViewById(rootView, id);
      if (seeTv == null) {
        break missingId;
      }

      id = R.id.sureTv;
      AppCompatTextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogSaveFileSuccessBinding((RelativeLayout) rootView, hintTv, seeTv, sureTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
