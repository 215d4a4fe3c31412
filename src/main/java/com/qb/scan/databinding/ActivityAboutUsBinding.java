/*
 * Binds the activity_about_us layout to typed fields. inflate builds the layout without attaching
 * it, optionally adds it to parent, and then bind looks up each required child by id and builds
 * the holder. Binding fails with a NullPointerException that names the first missing id, so the
 * layout and these lookups must change together.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

/**
 * Binds the activity_about_us layout. The field names are the ones AboutUsActivity uses; each
 * comment names the layout id it is bound to.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; bind casts the root view to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The title spacer, id title.
   */
  @NonNull
  public final LinearLayout llTitle;

  /**
   * The app logo, id about_us_iv.
   */
  @NonNull
  public final ImageView ivLogo;

  /**
   * Bound to id about_us_user_private_tv.
   */
  @NonNull
  public final TextView aboutUsUserPrivateTv;

  /**
   * Bound to id about_us_private_tv.
   */
  @NonNull
  public final TextView aboutUsPrivateTv;

  /**
   * The version label, id tv_version.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * Bound to id about_us_update_tv.
   */
  @NonNull
  public final TextView aboutUsUpdateTv;

  /**
   * Stores each view as given; bind is the caller that has checked each one is non-null.
   */
  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTitle,
      @NonNull ImageView ivLogo, @NonNull TextView aboutUsUserPrivateTv,
      @NonNull TextView aboutUsPrivateTv, @NonNull TextView tvVersion,
      @NonNull TextView aboutUsUpdateTv) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.ivLogo = ivLogo;
    this.aboutUsUserPrivateTv = aboutUsUserPrivateTv;
    this.aboutUsPrivateTv = aboutUsPrivateTv;
    this.tvVersion = tvVersion;
    this.aboutUsUpdateTv = aboutUsUpdateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root while parent supplies
    // layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup stops at the first missing child and reports it by resource name.
    int id;
    // Breaking out of this labelled block skips the return, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.about_us_iv;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.about_us_user_private_tv;
      TextView aboutUsUserPrivateTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsUserPrivateTv == null) {
        break missingId;
      }

      id = R.id.about_us_private_tv;
      TextView aboutUsPrivateTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsPrivateTv == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.about_us_update_tv;
      TextView aboutUsUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsUpdateTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, llTitle, ivLogo,
          aboutUsUserPrivateTv, aboutUsPrivateTv, tvVersion, aboutUsUpdateTv);
    }
    // getResourceName gives the full package:type/name form of the id, for example
    // package:id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
