/*
 * Gives the scan count screen a typed holder: inflate builds activity_scan_count and bind resolves
 * a RecyclerView, a plain View and an included title layout by id. The included layout is not
 * stored as a raw view; bind passes it to LayoutTransparentToolbarLeftBinding.bind, so its
 * children are reached through that nested binding. A failed lookup ends in a NullPointerException
 * that names the id.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ActivityScanCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView typeRecyclerView;

  @NonNull
  public final View statusBarView;

  /**
   * Nested binding built from the view under R.id.title; the toolbar's children are reached
   * through its fields, not through this class.
   */
  @NonNull
  public final LayoutTransparentToolbarLeftBinding titleToolbar;

  public ActivityScanCountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView typeRecyclerView, @NonNull View statusBarView,
      @NonNull LayoutTransparentToolbarLeftBinding titleToolbar) {
    this.rootView = rootView;
    this.typeRecyclerView = typeRecyclerView;
    this.statusBarView = statusBarView;
    this.titleToolbar = titleToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the inflater can take layout params from it; attaching happens by hand
   * afterwards, and asking for it with a null parent fails at addView.
   */
  @NonNull
  public static ActivityScanCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each null lookup breaks out with id left at the resource just tried, which the two lines
    // after the block turn into the exception message.
    missingId: {
      id = R.id.scanCountTypeRv;
      RecyclerView typeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title;
      View titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }
      // The nested binding is built only after the title view has been found, so a missing
      // R.id.title is reported by name from this class.
      LayoutTransparentToolbarLeftBinding binding_titleToolbar =
          LayoutTransparentToolbarLeftBinding.bind(titleToolbar);

      return new ActivityScanCountBinding((LinearLayout) rootView, typeRecyclerView, statusBarView,
          binding_titleToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
