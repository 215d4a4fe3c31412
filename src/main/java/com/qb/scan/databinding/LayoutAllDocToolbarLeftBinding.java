/*
 * Exposes the views of the layout_all_doc_toolbar_left layout: a Toolbar and two text views, the
 * right one and the title, under a LinearLayout root. inflate creates the tree and hands it to
 * bind. bind checks toolbar, toolbarRightTv and toolbarTitleTv in that order and builds the holder
 * only when all three are present. A holder therefore never carries null fields, and a missing
 * view surfaces as a NullPointerException naming its id.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class LayoutAllDocToolbarLeftBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * bind assigns the found view to this androidx Toolbar type, so a different view class under
     * that id fails with ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView rightTextView;

    @NonNull
    public final TextView titleTextView;

    public LayoutAllDocToolbarLeftBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextView rightTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rightTextView = rightTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAllDocToolbarLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAllDocToolbarLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the new root, which bind needs. The manual
        // addView covers the attached case.
        View root = inflater.inflate(R.layout.layout_all_doc_toolbar_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAllDocToolbarLeftBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The Toolbar is resolved first, so it is the one reported if several ids are missing.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarRightTv;
            TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
            if (rightTextView == null) {
                break missingId;
            }

            id = R.id.toolbarTitleTv;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout and throws ClassCastException otherwise.
            return new LayoutAllDocToolbarLeftBinding((LinearLayout) rootView, toolbar,
                    rightTextView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
