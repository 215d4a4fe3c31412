/*
 * Holds the views of the layout_choose_pic_header layout under a LinearLayout root: a hint label,
 * the choose_pic_tv label, and two LinearLayout sections for take_photo_ll and
 * demo_no_permission_ll. The inflate overloads create the tree and defer to bind. bind resolves
 * the four ids in a fixed order and throws naming the first one absent. The two sections are typed
 * LinearLayout, so the views under those ids must be LinearLayouts.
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

public final class LayoutChoosePicHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView hintTextView;

    @NonNull
    public final AppCompatTextView choosePicTextView;

    /**
     * The view under demo_no_permission_ll is assigned to this LinearLayout field, so another view
     * class there makes bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout noPermissionLayout;

    @NonNull
    public final LinearLayout takePhotoLayout;

    public LayoutChoosePicHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView hintTextView, @NonNull AppCompatTextView choosePicTextView,
            @NonNull LinearLayout noPermissionLayout, @NonNull LinearLayout takePhotoLayout) {
        this.rootView = rootView;
        this.hintTextView = hintTextView;
        this.choosePicTextView = choosePicTextView;
        this.noPermissionLayout = noPermissionLayout;
        this.takePhotoLayout = takePhotoLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChoosePicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChoosePicHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null. Inflating with false first keeps
        // the returned view the header root for bind.
        View root = inflater.inflate(R.layout.layout_choose_pic_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChoosePicHeaderBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, and a break leaves it at the first missing one. For
        // example, it stays at choose_pic_tv when the hint is present but that label is not.
        int id;
        missingId: {
            id = R.id.choose_pic_hint_tv;
            AppCompatTextView hintTextView = ViewBindings.findChildViewById(rootView, id);
            if (hintTextView == null) {
                break missingId;
            }

            id = R.id.choose_pic_tv;
            AppCompatTextView choosePicTextView = ViewBindings.findChildViewById(rootView, id);
            if (choosePicTextView == null) {
                break missingId;
            }

            id = R.id.demo_no_permission_ll;
            LinearLayout noPermissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (noPermissionLayout == null) {
                break missingId;
            }

            id = R.id.take_photo_ll;
            LinearLayout takePhotoLayout = ViewBindings.findChildViewById(rootView, id);
            if (takePhotoLayout == null) {
                break missingId;
            }

            return new LayoutChoosePicHeaderBinding((LinearLayout) rootView, hintTextView,
                    choosePicTextView, noPermissionLayout, takePhotoLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
