/*
 * Binds the item_wine_information layout, a LinearLayout with a title label and a value label,
 * into a holder with typed fields. inflate creates the tree and delegates to bind. bind looks up
 * the title first and the value second, and throws naming whichever id is missing first.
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

public final class ItemWineInformationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final AppCompatTextView valueTextView;

    public ItemWineInformationBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView titleTextView, @NonNull AppCompatTextView valueTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.valueTextView = valueTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWineInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWineInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. The addView below attaches when asked, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_wine_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWineInformationBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the code after the block can report it. For
        // example, with wineInfoTitleTv present and wineInfoValueTv absent, id ends at
        // R.id.wineInfoValueTv.
        int id;
        missingId: {
            id = R.id.wineInfoTitleTv;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.wineInfoValueTv;
            AppCompatTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
            if (valueTextView == null) {
                break missingId;
            }

            // Both labels were found. The root must be a LinearLayout for this cast to succeed.
            return new ItemWineInformationBinding((LinearLayout) rootView, titleTextView,
                    valueTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
