/*
 * Binds the dialog_vip_pay_success layout, which has ten required children, to one object of final
 * typed fields. The inflate overloads create the tree from the layout resource and pass its root
 * to bind. bind looks up an image view, eight AppCompatTextView children and one plain View by ID,
 * one after another. It constructs the binding only when all ten are present. Otherwise it throws,
 * naming the first missing ID in lookup order. bind can also wrap a view inflated elsewhere from
 * the same layout.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class DialogVipPaySuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only image view in the binding; every other named child except viewHeader is an
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatTextView tvHeaderContent;

  @NonNull
  public final AppCompatTextView tvHeaderSubTitle;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVipManager;

  @NonNull
  public final AppCompatTextView tvVipNotify;

  /**
   * Typed as plain View, so any widget class with this ID passes the lookup.
   */
  @NonNull
  public final View viewHeader;

  /**
   * All eleven arguments are positional and eight share the AppCompatTextView type, so swapping
   * two of them still compiles but wires the wrong views to the fields; keep calls in field order.
   */
  public DialogVipPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull AppCompatTextView tvHeaderContent,
      @NonNull AppCompatTextView tvHeaderSubTitle, @NonNull AppCompatTextView tvHeaderTitle,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvSure,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVipManager,
      @NonNull AppCompatTextView tvVipNotify, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvHeaderContent = tvHeaderContent;
    this.tvHeaderSubTitle = tvHeaderSubTitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvVipManager = tvVipManager;
    this.tvVipNotify = tvVipNotify;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached with no parent; the caller is responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself; attaching only after inflation
    // keeps that root for bind.
    View root = inflater.inflate(R.layout.dialog_vip_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPaySuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Ten lookups run from imgClose to viewHeader. Each one overwrites id before searching, so at
    // any break id names exactly the view that came back null.
    missingId: {
      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvHeaderContent;
      AppCompatTextView tvHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderContent == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubTitle;
      AppCompatTextView tvHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubTitle == null) {
        break missingId;
      }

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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipManager;
      AppCompatTextView tvVipManager = ViewBindings.findChildViewById(rootView, id);
      if (tvVipManager == null) {
        break missingId;
      }

      id = R.id.tvVipNotify;
      AppCompatTextView tvVipNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNotify == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The argument order must match the constructor's
      // parameter order, because the text views cannot be told apart by type.
      return new DialogVipPaySuccessBinding((LinearLayout) rootView, imgClose, tvHeaderContent,
          tvHeaderSubTitle, tvHeaderTitle, tvSubTitle, tvSure, tvTitle, tvVipManager, tvVipNotify,
          viewHeader);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
