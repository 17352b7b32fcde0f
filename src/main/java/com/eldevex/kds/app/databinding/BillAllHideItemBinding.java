/*
 * Binds the bill_all_hide_item layout, a FrameLayout holding a shadow FrameLayout and a common_ui
 * TextView label. Both inflate overloads end in bind, which looks up the two children in order and
 * builds the holder only when both exist.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BillAllHideItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout shadowContainer;

    @NonNull
    public final TextView textLabel;

    private BillAllHideItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout shadowContainer, @NonNull TextView textLabel) {
        this.rootView = rootView;
        this.shadowContainer = shadowContainer;
        this.textLabel = textLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BillAllHideItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillAllHideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off keeps root as the item itself; the optional addView below
        // attaches it afterwards.
        View root = inflater.inflate(R.layout.bill_all_hide_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillAllHideItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run shadow_container first, then text_label; a null from either breaks out with
        // id still holding that entry.
        missingId: {
            id = R.id.shadow_container;
            FrameLayout shadowContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shadowContainer == null) {
                break missingId;
            }

            id = R.id.text_label;
            TextView textLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            // Only reached when both lookups succeeded; the root cast needs the layout's top
            // element to be a FrameLayout.
            return new BillAllHideItemBinding((FrameLayout) rootView, shadowContainer, textLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as a NullPointerException carrying the resource name, never
        // as a null field on a returned binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
