/*
 * Gives the screen built from activity_table_identify_result a typed holder over its
 * ConstraintLayout root: five text views, a guideline, a background view, a toolbar, a web view
 * and an included layout. Inflate creates the layout and bind resolves ten children by id in a
 * fixed order. The view under R.id.noResultLl is wrapped through LayoutNoResultBinding.bind, so
 * its contents are reached via the nested binding field. A child that cannot be found stops the
 * lookup and throws a NullPointerException naming its resource.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ActivityTableIdentifyResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView copyTextView;

  @NonNull
  public final AppCompatTextView exportTxtView;

  /**
   * A Guideline is an invisible ConstraintLayout helper; changing its position through this field
   * moves whatever is constrained to it.
   */
  @NonNull
  public final Guideline halfGuideline;

  @NonNull
  public final View identifyResultBackground;

  @NonNull
  public final AppCompatTextView identifyResultView;

  /**
   * Nested binding built from the view under R.id.noResultLl; that view itself is not kept as a
   * field here.
   */
  @NonNull
  public final LayoutNoResultBinding noResultBinding;

  @NonNull
  public final AppCompatTextView takePicTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView viewPicTextView;

  @NonNull
  public final WebView webView;

  /**
   * Takes the root and then the ten children in bind's lookup order, storing them without checks.
   */
  public ActivityTableIdentifyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView copyTextView, @NonNull AppCompatTextView exportTxtView,
      @NonNull Guideline halfGuideline, @NonNull View identifyResultBackground,
      @NonNull AppCompatTextView identifyResultView, @NonNull LayoutNoResultBinding noResultBinding,
      @NonNull AppCompatTextView takePicTextView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView viewPicTextView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.copyTextView = copyTextView;
    this.exportTxtView = exportTxtView;
    this.halfGuideline = halfGuideline;
    this.identifyResultBackground = identifyResultBackground;
    this.identifyResultView = identifyResultView;
    this.noResultBinding = noResultBinding;
    this.takePicTextView = takePicTextView;
    this.toolbar = toolbar;
    this.viewPicTextView = viewPicTextView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableIdentifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only for layout params; the root is added to parent afterwards, and
   * only on request, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityTableIdentifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_table_identify_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableIdentifyResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.copyTextTv;
      AppCompatTextView copyTextView = ViewBindings.findChildViewById(rootView, id);
      if (copyTextView == null) {
        break missingId;
      }

      id = R.id.exportTxtTv;
      AppCompatTextView exportTxtView = ViewBindings.findChildViewById(rootView, id);
      if (exportTxtView == null) {
        break missingId;
      }

      id = R.id.halfGuide;
      Guideline halfGuideline = ViewBindings.findChildViewById(rootView, id);
      if (halfGuideline == null) {
        break missingId;
      }

      id = R.id.identifyResultBGV;
      View identifyResultBackground = ViewBindings.findChildViewById(rootView, id);
      if (identifyResultBackground == null) {
        break missingId;
      }

      id = R.id.identifyResultTv;
      AppCompatTextView identifyResultView = ViewBindings.findChildViewById(rootView, id);
      if (identifyResultView == null) {
        break missingId;
      }

      id = R.id.noResultLl;
      View noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }
      // Built only once the included view has been found; everything inside it is handled through
      // the nested binding.
      LayoutNoResultBinding binding_noResultBinding = LayoutNoResultBinding.bind(noResultView);

      id = R.id.takePicTextTv;
      AppCompatTextView takePicTextView = ViewBindings.findChildViewById(rootView, id);
      if (takePicTextView == null) {
        break missingId;
      }

      id = R.id.title;
      // The generic lookup returns whatever view holds R.id.title, and assigning it to Toolbar
      // casts it, so a view of another type under that id raises ClassCastException instead of the
      // missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPicTv;
      AppCompatTextView viewPicTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewPicTextView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityTableIdentifyResultBinding((ConstraintLayout) rootView, copyTextView,
          exportTxtView, halfGuideline, identifyResultBackground, identifyResultView,
          binding_noResultBinding, takePicTextView, toolbar, viewPicTextView, webView);
    }
    // getResourceName yields the package-qualified name, such as package:id/webView, so the
    // message identifies the id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
