/*
 * Gives the item_scan_count_type layout a typed holder with a detail label, an icon and a type
 * label under a ConstraintLayout root. Callers either inflate through this type or hand an
 * existing view to bind. Both paths end in bind, which checks the three ids in a fixed order and
 * only then builds the holder. The fields are final, so the holder stays tied to one view tree for
 * its life.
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

public final class ItemScanCountTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView detailTextView;

    @NonNull
    public final AppCompatImageView iconImageView;

    @NonNull
    public final AppCompatTextView typeTextView;

    public ItemScanCountTypeBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemScanCountTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScanCountTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only contributes layout params. The explicit
        // addView afterwards gives the attached result while bind still receives the new root.
        View root = inflater.inflate(R.layout.item_scan_count_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScanCountTypeBinding bind(@NonNull View rootView) {
        // The lookups run detail, icon, type. The first null breaks out with id still set to that
        // view's id.
        int id;
        missingId: {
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

            // All three views exist here. The cast needs the layout root to be a ConstraintLayout.
            return new ItemScanCountTypeBinding((ConstraintLayout) rootView, detailTextView,
                    iconImageView, typeTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
