/*
 * Binds the item_pay_way layout, a LinearLayout holding a payWay icon and its name label, into one
 * holder with direct fields. The inflate overloads build the tree and defer to bind. bind resolves
 * the two children in order and throws if either is missing, so a returned holder never has a null
 * field.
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

public final class ItemPayWayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView payWayImageView;

    @NonNull
    public final AppCompatTextView payWayNameTextView;

    public ItemPayWayBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView payWayImageView,
            @NonNull AppCompatTextView payWayNameTextView) {
        this.rootView = rootView;
        this.payWayImageView = payWayImageView;
        this.payWayNameTextView = payWayNameTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it. Passing false here keeps the return value the new root.
        View root = inflater.inflate(R.layout.item_pay_way, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPayWayBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If payWayIv is found but payWayNameTv is not, the
        // break leaves id at R.id.payWayNameTv, and that name goes into the message.
        int id;
        missingId: {
            id = R.id.payWayIv;
            AppCompatImageView payWayImageView = ViewBindings.findChildViewById(rootView, id);
            if (payWayImageView == null) {
                break missingId;
            }

            id = R.id.payWayNameTv;
            AppCompatTextView payWayNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (payWayNameTextView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemPayWayBinding((LinearLayout) rootView, payWayImageView, payWayNameTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
