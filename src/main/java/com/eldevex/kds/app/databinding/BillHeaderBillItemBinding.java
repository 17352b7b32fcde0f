/*
 * Binds the bill_header_bill_item layout, a RelativeLayout with a header value label and a shadow
 * view. inflate builds the tree, and bind finds both children by id, returning the binding only
 * when both exist.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BillHeaderBillItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final TextView headerValue;

    /**
     * Typed as View, unlike the FrameLayout shadowContainer in other bindings, because this lookup
     * is not cast.
     */
    @NonNull
    public final View shadowContainer;

    private BillHeaderBillItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView headerValue, @NonNull View shadowContainer) {
        this.rootView = rootView;
        this.headerValue = headerValue;
        this.shadowContainer = shadowContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BillHeaderBillItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillHeaderBillItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left to the addView below so the inflater returns the header view itself for
        // bind.
        View root = inflater.inflate(R.layout.bill_header_bill_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillHeaderBillItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // header_value is searched first, so if both ids are missing the error names
            // header_value.
            id = R.id.header_value;
            TextView headerValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerValue == null) {
                break missingId;
            }

            id = R.id.shadow_container;
            View shadowContainer = ViewBindings.findChildViewById(rootView, id);
            if (shadowContainer == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout at the top of the layout.
            return new BillHeaderBillItemBinding((RelativeLayout) rootView, headerValue, shadowContainer);
        }
        // After a break, id still holds the id that failed, and its resource name becomes part of
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
