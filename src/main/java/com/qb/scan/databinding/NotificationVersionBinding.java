/*
 * Binds R.layout.notification_version. bind resolves six children under a LinearLayout root and
 * stores them in final fields: a description, two percentage texts, a progress bar, a time text
 * and a title. inflate builds the tree and defers to bind, so both entry points enforce the same
 * lookups.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class NotificationVersionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView processPercent;

  @NonNull
  public final TextView processPercentTotal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views as given; only bind checks that each one was found.
   */
  public NotificationVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView descText,
      @NonNull TextView processPercent, @NonNull TextView processPercentTotal,
      @NonNull ProgressBar progressBar, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.descText = descText;
    this.processPercent = processPercent;
    this.processPercentTotal = processPercentTotal;
    this.progressBar = progressBar;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NotificationVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. With attachToParent true, the root is
    // added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.notification_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationVersionBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order: descTv, n_process_per, n_process_per_total, n_progress,
    // n_time, n_title. The first one that returns null breaks out with id still set to it.
    missingId: {
      id = R.id.descTv;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.n_process_per;
      TextView processPercent = ViewBindings.findChildViewById(rootView, id);
      if (processPercent == null) {
        break missingId;
      }

      id = R.id.n_process_per_total;
      TextView processPercentTotal = ViewBindings.findChildViewById(rootView, id);
      if (processPercentTotal == null) {
        break missingId;
      }

      // The variable is typed as ProgressBar, so an n_progress view of an unrelated class fails
      // with ClassCastException at this assignment rather than with the missing-view error.
      id = R.id.n_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.n_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.n_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new NotificationVersionBinding((LinearLayout) rootView, descText, processPercent,
          processPercentTotal, progressBar, timeText, titleText);
    }
    // Reached only through a break. For example, a missing n_time leaves id at R.id.n_time, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
