/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach them
 * without looking each one up. An instance comes from one of the inflate methods, which inflate
 * the layout and pass its root to bind, or from calling bind directly on a root that is already
 * inflated. bind looks up every required child id in a fixed order. Only when all of them are
 * found does it pass them, with the root, to the constructor. The first absent id ends the lookup
 * with an exception that names it, and all fields are final, set once from that single pass.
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
import com.qb.scan.widget.ShadowLayout;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot without knowing
 * this layout's concrete binding type.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind fills it by casting the view it receives to LinearLayout,
   * and both getRoot and getRootLayout return this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Most *BGV fields are typed as plain View, but homeMeasureBGV, homeTakePictureCountBGV and
   * homeTextIdentifyBGV are ShadowLayout; the declared type decides which methods callers can
   * reach without a cast.
   */
  @NonNull
  public final View animalIdentifyBGV;

  @NonNull
  public final AppCompatTextView animalIdentifyTv;

  @NonNull
  public final View dishesIdentifyBGV;

  @NonNull
  public final AppCompatTextView dishesIdentifyTv;

  @NonNull
  public final AppCompatTextView docTv;

  @NonNull
  public final AppCompatTextView documentTv;

  @NonNull
  public final View excelIdentifyBGV;

  @NonNull
  public final AppCompatTextView excelIdentifyTv;

  @NonNull
  public final View fruitIdentifyBGV;

  @NonNull
  public final AppCompatTextView fruitIdentifyTv;

  /**
   * Typed as ShadowLayout; if the layout's view with this id has another type, bind fails with a
   * ClassCastException at its lookup rather than with the missing-view error.
   */
  @NonNull
  public final ShadowLayout homeMeasureBGV;

  @NonNull
  public final AppCompatTextView homeMeasureTv;

  @NonNull
  public final ShadowLayout homeTakePictureCountBGV;

  @NonNull
  public final ShadowLayout homeTextIdentifyBGV;

  @NonNull
  public final AppCompatTextView homeTextIdentifyTitleTv;

  @NonNull
  public final AppCompatTextView homeTitleTv;

  /**
   * The only image view among the bound children; every other field is a text view, a plain View
   * or a ShadowLayout.
   */
  @NonNull
  public final AppCompatImageView homeTopVipIv;

  @NonNull
  public final View locationIdentifyBGV;

  @NonNull
  public final AppCompatTextView locationIdentifyTv;

  @NonNull
  public final View paperEraseBGV;

  @NonNull
  public final AppCompatTextView paperEraseTv;

  @NonNull
  public final View pdfIdentifyBGV;

  @NonNull
  public final AppCompatTextView pdfIdentifyTv;

  @NonNull
  public final AppCompatTextView picTranslateFreeTest;

  @NonNull
  public final View pictureTranslateIdentifyBGV;

  @NonNull
  public final AppCompatTextView pictureTranslateIdentifyTv;

  @NonNull
  public final AppCompatTextView plantFreeTest;

  @NonNull
  public final View plantIdentifyBGV;

  @NonNull
  public final AppCompatTextView plantIdentifyTv;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView takePictureCountTv;

  @NonNull
  public final AppCompatTextView takePictureIdentifyThings;

  @NonNull
  public final View wineIdentifyBGV;

  @NonNull
  public final AppCompatTextView wineIdentifyTv;

  public FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull View animalIdentifyBGV,
      @NonNull AppCompatTextView animalIdentifyTv, @NonNull View dishesIdentifyBGV,
      @NonNull AppCompatTextView dishesIdentifyTv, @NonNull AppCompatTextView docTv,
      @NonNull AppCompatTextView documentTv, @NonNull View excelIdentifyBGV,
      @NonNull AppCompatTextView excelIdentifyTv, @NonNull View fruitIdentifyBGV,
      @NonNull AppCompatTextView fruitIdentifyTv, @NonNull ShadowLayout homeMeasureBGV,
      @NonNull AppCompatTextView homeMeasureTv, @NonNull ShadowLayout homeTakePictureCountBGV,
      @NonNull ShadowLayout homeTextIdentifyBGV, @NonNull AppCompatTextView homeTextIdentifyTitleTv,
      @NonNull AppCompatTextView homeTitleTv, @NonNull AppCompatImageView homeTopVipIv,
      @NonNull View locationIdentifyBGV, @NonNull AppCompatTextView locationIdentifyTv,
      @NonNull View paperEraseBGV, @NonNull AppCompatTextView paperEraseTv,
      @NonNull View pdfIdentifyBGV, @NonNull AppCompatTextView pdfIdentifyTv,
      @NonNull AppCompatTextView picTranslateFreeTest, @NonNull View pictureTranslateIdentifyBGV,
      @NonNull AppCompatTextView pictureTranslateIdentifyTv, @NonNull AppCompatTextView plantFreeTest,
      @NonNull View plantIdentifyBGV, @NonNull AppCompatTextView plantIdentifyTv,
      @NonNull View statusBarView, @NonNull AppCompatTextView takePictureCountTv,
      @NonNull AppCompatTextView takePictureIdentifyThings, @NonNull View wineIdentifyBGV,
      @NonNull AppCompatTextView wineIdentifyTv) {
    this.rootView = rootView;
    this.animalIdentifyBGV = animalIdentifyBGV;
    this.animalIdentifyTv = animalIdentifyTv;
    this.dishesIdentifyBGV = dishesIdentifyBGV;
    this.dishesIdentifyTv = dishesIdentifyTv;
    this.docTv = docTv;
    this.documentTv = documentTv;
    this.excelIdentifyBGV = excelIdentifyBGV;
    this.excelIdentifyTv = excelIdentifyTv;
    this.fruitIdentifyBGV = fruitIdentifyBGV;
    this.fruitIdentifyTv = fruitIdentifyTv;
    this.homeMeasureBGV = homeMeasureBGV;
    this.homeMeasureTv = homeMeasureTv;
    this.homeTakePictureCountBGV = homeTakePictureCountBGV;
    this.homeTextIdentifyBGV = homeTextIdentifyBGV;
    this.homeTextIdentifyTitleTv = homeTextIdentifyTitleTv;
    this.homeTitleTv = homeTitleTv;
    this.homeTopVipIv = homeTopVipIv;
    this.locationIdentifyBGV = locationIdentifyBGV;
    this.locationIdentifyTv = locationIdentifyTv;
    this.paperEraseBGV = paperEraseBGV;
    this.paperEraseTv = paperEraseTv;
    this.pdfIdentifyBGV = pdfIdentifyBGV;
    this.pdfIdentifyTv = pdfIdentifyTv;
    this.picTranslateFreeTest = picTranslateFreeTest;
    this.pictureTranslateIdentifyBGV = pictureTranslateIdentifyBGV;
    this.pictureTranslateIdentifyTv = pictureTranslateIdentifyTv;
    this.plantFreeTest = plantFreeTest;
    this.plantIdentifyBGV = plantIdentifyBGV;
    this.plantIdentifyTv = plantIdentifyTv;
    this.statusBarView = statusBarView;
    this.takePictureCountTv = takePictureCountTv;
    this.takePictureIdentifyThings = takePictureIdentifyThings;
    this.wineIdentifyBGV = wineIdentifyBGV;
    this.wineIdentifyTv = wineIdentifyTv;
  }

  /**
   * Returns the same object as getRootLayout, but typed as View, as ViewBinding requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Gives the root as a LinearLayout, so callers can use its layout methods without casting the
   * result of getRoot.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout parameters from the XML have no parent to resolve
   * against, so LayoutInflater drops them; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than parent; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // view is added before bind runs, so a missing id still leaves the view attached to parent
    // when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that is already inflated; the root must be a LinearLayout that contains
   * every id looked up below, or this method throws.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path. The String named missingId after the block does not clash with the label,
    // because Java keeps labels in their own namespace.
    missingId: {
      id = R.id.animalIdentifyBGV;
      // findChildViewById searches the views beneath rootView for the id and returns null when
      // none matches; its result type is inferred from the variable it is assigned to.
      View animalIdentifyBGV = ViewBindings.findChildViewById(rootView, id);
      // Example: if this view is absent, id still holds R.id.animalIdentifyBGV and the break skips
      // every later lookup. The message then ends with the resource name for animalIdentifyBGV in
      // package:type/entry form. Only the first absent id is ever reported.
      if (animalIdentifyBGV == null) {
        break missingId;
      }

      id = R.id.animalIdentifyTv;
      AppCompatTextView animalIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (animalIdentifyTv == null) {
        break missingId;
      }

      id = R.id.dishesIdentifyBGV;
      View dishesIdentifyBGV = ViewBindings.findChildViewById(rootView, id);
      if (dishesIdentifyBGV == null) {
        break missingId;
      }

      id = R.id.dishesIdentifyTv;
      AppCompatTextView dishesIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (dishesIdentifyTv == null) {
        break missingId;
      }

      id = R.id.docTv;
      AppCompatTextView docTv = ViewBindings.findChildViewById(rootView, id);
      if (docTv == null) {
        break missingId;
      }

      id = R.id.documentTv;
      AppCompatTextView documentTv = ViewBindings.findChildViewById(rootView, id);
      if (documentTv == null) {
        break missingId;
      }

      id = R.id.excelIdentifyBGV;
      View excelIdentifyBGV = ViewBindings.findChildViewById(rootView, id);
      if (excelIdentifyBGV == null) {
        break missingId;
      }

      id = R.id.excelIdentifyTv;
      AppCompatTextView excelIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (excelIdentifyTv == null) {
        break missingId;
      }

      id = R.id.fruitIdentifyBGV;
      View fruitIdentifyBGV = ViewBindings.findChildViewById(rootView, id);
      if (fruitIdentifyBGV == null) {
        break missingId;
      }

      id = R.id.fruitIdentifyTv;
      AppCompatTextView fruitIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (fruitIdentifyTv == null) {
        break missingId;
      }

      id = R.id.homeMeasureBGV;
      // The lookup is inferred as ShadowLayout, so a view of a different class with this id throws
      // a ClassCastException on assignment instead of yielding null.
      ShadowLayout homeMeasureBGV = ViewBindings.findChildViewById(rootView, id);
      if (homeMeasureBGV == null) {
        break missingId;
      }

      id = R.id.homeMeasureTv;
      AppCompatTextView homeMeasureTv = ViewBindings.findChildViewById(rootView, id);
      if (homeMeasureTv == null) {
        break missingId;
      }

      id = R.id.homeTakePictureCountBGV;
      ShadowLayout homeTakePictureCountBGV = ViewBindings.findChildViewById(rootView, id);
      if (homeTakePictureCountBGV == null) {
        break missingId;
      }

      id = R.id.homeTextIdentifyBGV;
      ShadowLayout homeTextIdentifyBGV = ViewBindings.findChildViewById(rootView, id);
      if (homeTextIdentifyBGV == null) {
        break missingId;
      }

      id = R.id.homeTextIdentifyTitleTv;
      AppCompatTextView homeTextIdentifyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTextIdentifyTitleTv == null) {
        break missingId;
      }

      id = R.id.homeTitleTv;
      AppCompatTextView homeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleTv == null) {
        break missingId;
      }

      id = R.id.homeTopVipIv;
      // Same inferred-type rule as the ShadowLayout lookups: the view with this id must be an
      // AppCompatImageView.
      AppCompatImageView homeTopVipIv = ViewBindings.findChildViewById(rootView, id);
      if (homeTopVipIv == null) {
        break missingId;
      }

      id = R.id.locationIdentifyBGV;
      View locationIdentifyBGV = ViewBindings.findChildViewById(rootView, id);
      if (locationIdentifyBGV == null) {
        break missingId;
      }

      id = R.id.locationIdentifyTv;
      AppCompatTextView locationIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (locationIdentifyTv == null) {
        break missingId;
      }

      id = R.id.paperEraseBGV;
      View paperEraseBGV = ViewBindings.findChildViewById(rootView, id);
      if (paperEraseBGV == null) {
        break missingId;
      }

      id = R.id.paperEraseTv;
      AppCompatTextView paperEraseTv = ViewBindings.findChildViewById(rootView, id);
      if (paperEraseTv == null) {
        break missingId;
      }

      id = R.id.pdfIdentifyBGV;
      View pdfIdentifyBGV = ViewBindings.findChildViewById(rootView, id);
      if (pdfIdentifyBGV == null) {
        break missingId;
      }

      id = R.id.pdfIdentifyTv;
      AppCompatTextView pdfIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (pdfIdentifyTv == null) {
        break missingId;
      }

      id = R.id.picTranslateFreeTest;
      AppCompatTextView picTranslateFreeTest = ViewBindings.findChildViewById(rootView, id);
      if (picTranslateFreeTest == null) {
        break missingId;
      }

      id = R.id.pictureTranslateIdentifyBGV;
      View pictureTranslateIdentifyBGV = ViewBindings.findChildViewById(rootView, id);
      if (pictureTranslateIdentifyBGV == null) {
        break missingId;
      }

      id = R.id.pictureTranslateIdentifyTv;
      AppCompatTextView pictureTranslateIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (pictureTranslateIdentifyTv == null) {
        break missingId;
      }

      id = R.id.plantFreeTest;
      AppCompatTextView plantFreeTest = ViewBindings.findChildViewById(rootView, id);
      if (plantFreeTest == null) {
        break missingId;
      }

      id = R.id.plantIdentifyBGV;
      View plantIdentifyBGV = ViewBindings.findChildViewById(rootView, id);
      if (plantIdentifyBGV == null) {
        break missingId;
      }

      id = R.id.plantIdentifyTv;
      AppCompatTextView plantIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (plantIdentifyTv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.takePictureCountTv;
      AppCompatTextView takePictureCountTv = ViewBindings.findChildViewById(rootView, id);
      if (takePictureCountTv == null) {
        break missingId;
      }

      id = R.id.takePictureIdentifyThings;
      AppCompatTextView takePictureIdentifyThings = ViewBindings.findChildViewById(rootView, id);
      if (takePictureIdentifyThings == null) {
        break missingId;
      }

      id = R.id.wineIdentifyBGV;
      View wineIdentifyBGV = ViewBindings.findChildViewById(rootView, id);
      if (wineIdentifyBGV == null) {
        break missingId;
      }

      id = R.id.wineIdentifyTv;
      AppCompatTextView wineIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (wineIdentifyTv == null) {
        // This is the final check; getting past it means all 34 required child views were found.
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded, so a root of
      // another type fails here with a ClassCastException rather than the missing-view message.
      // The arguments must follow the constructor's parameter order exactly, because many
      // neighbouring parameters share a type and a swap would still compile.
      return new FragmentHomeBinding((LinearLayout) rootView, animalIdentifyBGV, animalIdentifyTv,
          dishesIdentifyBGV, dishesIdentifyTv, docTv, documentTv, excelIdentifyBGV,
          excelIdentifyTv, fruitIdentifyBGV, fruitIdentifyTv, homeMeasureBGV, homeMeasureTv,
          homeTakePictureCountBGV, homeTextIdentifyBGV, homeTextIdentifyTitleTv, homeTitleTv,
          homeTopVipIv, locationIdentifyBGV, locationIdentifyTv, paperEraseBGV, paperEraseTv,
          pdfIdentifyBGV, pdfIdentifyTv, picTranslateFreeTest, pictureTranslateIdentifyBGV,
          pictureTranslateIdentifyTv, plantFreeTest, plantIdentifyBGV, plantIdentifyTv,
          statusBarView, takePictureCountTv, takePictureIdentifyThings, wineIdentifyBGV,
          wineIdentifyTv);
    }
    // Reached only through a break, so id holds the first absent id; getResourceName turns that
    // number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException built here with a message, not one
    // caused by dereferencing null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
