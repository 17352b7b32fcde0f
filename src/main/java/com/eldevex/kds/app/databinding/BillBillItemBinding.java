/*
 * Binds the bill_bill_item layout, whose only view is a HighlightRecyclerView, and exposes it both
 * as the root and as billLineList.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.common.HighlightRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class BillBillItemBinding implements ViewBinding {
    private final HighlightRecyclerView rootView;

    /**
     * Same object as rootView; bind passes the root for both constructor slots.
     */
    @NonNull
    public final HighlightRecyclerView billLineList;

    private BillBillItemBinding(@NonNull HighlightRecyclerView rootView, @NonNull HighlightRecyclerView billLineList) {
        this.rootView = rootView;
        this.billLineList = billLineList;
    }

    @Override
    @NonNull
    public HighlightRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static BillBillItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillBillItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bill_bill_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillBillItemBinding bind(@NonNull View rootView) {
        // Enforces the @NonNull contract at run time, naming the parameter in the exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child search is needed since the list is the root itself; the cast fails with
        // ClassCastException if the layout root is a different class.
        return new BillBillItemBinding((HighlightRecyclerView) rootView, (HighlightRecyclerView) rootView);
    }
}
