/*
 * Binds the item_identify_result_wine layout, a ConstraintLayout root with one RecyclerView and
 * three text views, into final fields. Either inflate overload builds the tree and passes it to
 * bind. bind looks up four ids in order and builds the instance when all are found. Otherwise it
 * stops at the first missing id and throws a NullPointerException with that view's resource name.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ItemIdentifyResultWineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Exposed as informationRecyclerView although the layout id is informationGv. bind only finds
   * this view and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView informationRecyclerView;

  @NonNull
  public final AppCompatTextView wineDescriptionTextView;

  @NonNull
  public final AppCompatTextView wineNameChineseTextView;

  @NonNull
  public final AppCompatTextView wineNameEnglishTextView;

  /**
   * The three text views share one type, so their argument order must match the field order or the
   * fields silently point at the wrong views.
   */
  public ItemIdentifyResultWineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView informationRecyclerView,
      @NonNull AppCompatTextView wineDescriptionTextView,
      @NonNull AppCompatTextView wineNameChineseTextView,
      @NonNull AppCompatTextView wineNameEnglishTextView) {
    this.rootView = rootView;
    this.informationRecyclerView = informationRecyclerView;
    this.wineDescriptionTextView = wineDescriptionTextView;
    this.wineNameChineseTextView = wineNameChineseTextView;
    this.wineNameEnglishTextView = wineNameEnglishTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentifyResultWineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentifyResultWineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, but a non-null parent still
    // supplies layout params. When attachToParent is true, the next call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_identify_result_wine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentifyResultWineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order and stop at the first miss.
      id = R.id.informationGv;
      RecyclerView informationGv = ViewBindings.findChildViewById(rootView, id);
      if (informationGv == null) {
        break missingId;
      }

      id = R.id.wineDescriptionTv;
      AppCompatTextView wineDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (wineDescriptionTv == null) {
        break missingId;
      }

      id = R.id.wineNameChineseTv;
      AppCompatTextView wineNameChineseTv = ViewBindings.findChildViewById(rootView, id);
      if (wineNameChineseTv == null) {
        break missingId;
      }

      id = R.id.wineNameEnglishTv;
      AppCompatTextView wineNameEnglishTv = ViewBindings.findChildViewById(rootView, id);
      if (wineNameEnglishTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type passed to
      // bind fails here with ClassCastException.
      return new ItemIdentifyResultWineBinding((ConstraintLayout) rootView, informationGv,
          wineDescriptionTv, wineNameChineseTv, wineNameEnglishTv);
    }
    // For example, if informationGv and wineDescriptionTv are found but wineNameChineseTv is not,
    // wineNameEnglishTv is never tried and the message names wineNameChineseTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
