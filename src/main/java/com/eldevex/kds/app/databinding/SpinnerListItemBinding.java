/*
 * Binds the spinner_list_item layout, whose root is a single shared-widget TextView. bind rejects
 * a null view and then stores that one view twice, as the root returned by getRoot and as
 * textViewLabel, so both give the same object.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

public final class SpinnerListItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The root view itself, not a child found by id; changing its text changes the view that
     * getRoot returns.
     */
    @NonNull
    public final TextView textViewLabel;

    /**
     * Both parameters receive the same TextView from bind.
     */
    private SpinnerListItemBinding(@NonNull TextView rootView, @NonNull TextView textViewLabel) {
        this.rootView = rootView;
        this.textViewLabel = textViewLabel;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so that the call returns the TextView root rather than the parent; it
     * is added to parent, which must then be non-null, only when attachToParent is true.
     */
    @NonNull
    public static SpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spinner_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerListItemBinding bind(@NonNull View rootView) {
        // No ids are looked up, so this null test and the cast are the only checks; a view of
        // another class throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Aliases the root rather than searching for a child, so no missing-view exception can
        // arise here.
        TextView textViewLabel = (TextView) rootView;

        return new SpinnerListItemBinding((TextView) rootView, textViewLabel);
    }
}
