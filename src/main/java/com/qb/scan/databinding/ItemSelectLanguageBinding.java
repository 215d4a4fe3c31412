/*
 * Wraps the item_select_language layout, a ConstraintLayout with one language label, in a holder
 * that exposes that label directly. inflate builds the tree and passes it to bind, which checks
 * that the label exists before constructing the holder.
 */
package com.qb.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.scan.R;

public final class ItemSelectLanguageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView languageTextView;

    public ItemSelectLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView languageTextView) {
        this.rootView = rootView;
        this.languageTextView = languageTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is created without parent layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only required id, so a failed bind always names languageTv.
            id = R.id.languageTv;
            AppCompatTextView languageTextView = ViewBindings.findChildViewById(rootView, id);
            if (languageTextView == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root and throws ClassCastException otherwise.
            return new ItemSelectLanguageBinding((ConstraintLayout) rootView, languageTextView);
        }
        // The int id is turned into its resource name, so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
