/*
 * Holds the views of the item_scan_image_to_doc layout: a detail label, an icon and a type label
 * under a ConstraintLayout root. inflate creates the tree and bind fills the holder. bind looks
 * the children up by the same three scanCountType ids that ItemScanCountTypeBinding uses, so this
 * layout must declare those ids for bind to succeed. Any missing id makes bind throw with that
 * id's resource name.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ItemScanImageToDocBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView detailTextView;

    @NonNull
    public final AppCompatImageView iconImageView;

    @NonNull
    public final AppCompatTextView typeTextView;

    public ItemScanImageToDocBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView detailTextView, @NonNull AppCompatImageView iconImageView,
            @NonNull AppCompatTextView typeTextView) {
        this.rootView = rootView;
        this.detailTextView = detailTextView;
        this.iconImageView = iconImageView;
        this.typeTextView = typeTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScanImageToDocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScanImageToDocBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root rather than parent, which bind needs.
        // Attaching is then done by hand.
        View root = inflater.inflate(R.layout.item_scan_image_to_doc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScanImageToDocBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of lookups fixes which id is reported. If both the detail and icon views
            // are missing, the message names scanCountTypeDetailTv.
            id = R.id.scanCountTypeDetailTv;
            AppCompatTextView detailTextView = ViewBindings.findChildViewById(rootView, id);
            if (detailTextView == null) {
                break missingId;
            }

            id = R.id.scanCountTypeIv;
            AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.scanCountTypeTv;
            AppCompatTextView typeTextView = ViewBindings.findChildViewById(rootView, id);
            if (typeTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemScanImageToDocBinding((ConstraintLayout) rootView, detailTextView,
                    iconImageView, typeTextView);
        }
        // Reached only after a break. getResourceName gives the full package:type/entry name of
        // the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
