/*
 * Wraps the dropdown layout so callers can reach its views through typed fields. Either inflate
 * overload builds the tree from R.layout.eldevex_dropdown_view and hands the root to bind. bind
 * finds the two required children by id and returns a binding only when both exist; otherwise it
 * throws, naming the missing one.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for eldevex_dropdown_view, with a FrameLayout root and two required views, dropDown and
 * textInputLayout.
 */
public final class EldevexDropdownViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialAutoCompleteTextView dropDown;

    @NonNull
    public final TextInputLayout textInputLayout;

    private EldevexDropdownViewBinding(@NonNull FrameLayout rootView, @NonNull MaterialAutoCompleteTextView dropDown,
                                     @NonNull TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.dropDown = dropDown;
        this.textInputLayout = textInputLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EldevexDropdownViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EldevexDropdownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is fixed at false, so the parent only supplies matching LayoutParams. The
        // addView below does the attaching, which keeps root pointing at the inflated layout
        // rather than at the parent.
        View root = inflater.inflate(R.layout.eldevex_dropdown_view, parent, false);
        if (attachToParent) {
            // Dereferences parent, so passing attachToParent as true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EldevexDropdownViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching. When an if test fails, control leaves this
        // block without returning, and id then names the view that was not found.
        missingId:
        {
            id = R.id.drop_down;
            MaterialAutoCompleteTextView dropDown = ViewBindings.findChildViewById(rootView, R.id.drop_down);
            if (dropDown != null) {
                id = R.id.text_input_layout;
                TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, R.id.text_input_layout);
                if (textInputLayout != null) {
                    // The root itself must be a FrameLayout; any other root type throws
                    // ClassCastException here, after both children were found.
                    return new EldevexDropdownViewBinding((FrameLayout) rootView, dropDown, textInputLayout);
                }
            }
        }
        // getResourceName gives the package:id/entry form, so a missing dropdown yields a name
        // ending in id/drop_down.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
