/*
 * Holds typed references to the views of the item_order_open layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind, which
 * finds each required child by id and constructs the holder. bind can also be called directly on a
 * view inflated elsewhere. All fields are final and set once in the constructor, so a holder stays
 * tied to the tree it was bound to. A missing child makes bind throw rather than return a partly
 * filled holder.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ItemOrderOpenBinding implements ViewBinding {
    /**
     * The inflated root. bind casts the passed view to CardView, so the layout root must be a
     * CardView or bind throws ClassCastException.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView imgVip;

    @NonNull
    public final ConstraintLayout mainMenuLayout;

    @NonNull
    public final AppCompatTextView openDateTextView;

    @NonNull
    public final AppCompatTextView orderIdTextView;

    @NonNull
    public final AppCompatTextView orderIdCopyTextView;

    @NonNull
    public final AppCompatTextView orderStatusTextView;

    @NonNull
    public final AppCompatTextView payTypeTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    public ItemOrderOpenBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imgVip,
            @NonNull ConstraintLayout mainMenuLayout, @NonNull AppCompatTextView openDateTextView,
            @NonNull AppCompatTextView orderIdTextView, @NonNull AppCompatTextView orderIdCopyTextView,
            @NonNull AppCompatTextView orderStatusTextView, @NonNull AppCompatTextView payTypeTextView,
            @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.imgVip = imgVip;
        this.mainMenuLayout = mainMenuLayout;
        this.openDateTextView = openDateTextView;
        this.orderIdTextView = orderIdTextView;
        this.orderIdCopyTextView = orderIdCopyTextView;
        this.orderStatusTextView = orderStatusTextView;
        this.payTypeTextView = payTypeTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns the same CardView passed in, typed as CardView rather than View through a covariant
     * override of ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is left
     * unattached.
     */
    @NonNull
    public static ItemOrderOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent without
        // attaching. Attaching inside inflate would make it return parent, and bind would then run
        // on the wrong view.
        View root = inflater.inflate(R.layout.item_order_open, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderOpenBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // that was not found.
        int id;
        missingId: {
            id = R.id.imgVip;
            AppCompatImageView imgVip = ViewBindings.findChildViewById(rootView, id);
            if (imgVip == null) {
                break missingId;
            }

            // The view under ll_main_menu is assigned to a ConstraintLayout variable, so any other
            // view class there makes this line throw ClassCastException.
            id = R.id.ll_main_menu;
            ConstraintLayout mainMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainMenuLayout == null) {
                break missingId;
            }

            id = R.id.tvOpenDate;
            AppCompatTextView openDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (openDateTextView == null) {
                break missingId;
            }

            id = R.id.tvOrderId;
            AppCompatTextView orderIdTextView = ViewBindings.findChildViewById(rootView, id);
            if (orderIdTextView == null) {
                break missingId;
            }

            id = R.id.tvOrderIdCopy;
            AppCompatTextView orderIdCopyTextView = ViewBindings.findChildViewById(rootView, id);
            if (orderIdCopyTextView == null) {
                break missingId;
            }

            id = R.id.tvOrderStatus;
            AppCompatTextView orderStatusTextView = ViewBindings.findChildViewById(rootView, id);
            if (orderStatusTextView == null) {
                break missingId;
            }

            id = R.id.tvPayType;
            AppCompatTextView payTypeTextView = ViewBindings.findChildViewById(rootView, id);
            if (payTypeTextView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast fails with ClassCastException
            // if rootView is not a CardView.
            return new ItemOrderOpenBinding((CardView) rootView, imgVip, mainMenuLayout,
                    openDateTextView, orderIdTextView, orderIdCopyTextView, orderStatusTextView,
                    payTypeTextView, titleTextView);
        }
        // getResourceName turns the int id into its package:type/entry name for the message. For
        // example, if tvOrderId and tvTitle are both absent, only tvOrderId is named, because the
        // checks stop at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
