/*
 * Binds the bill_change_all_bill_line_dialog layout, a LinearLayout that holds one RecyclerView
 * named statusList. inflate always finishes in bind, which requires that list to be present and
 * otherwise throws with its resource name.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BillChangeAllBillLineDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView statusList;

    private BillChangeAllBillLineDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView statusList) {
        this.rootView = rootView;
        this.statusList = statusList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BillChangeAllBillLineDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillChangeAllBillLineDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays off in the inflater call so the dialog content view, not the parent, is
        // returned and passed to bind.
        View root = inflater.inflate(R.layout.bill_change_all_bill_line_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillChangeAllBillLineDialogBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup the labelled block has a single exit; a missing status_list is the only
        // failure it can report.
        missingId: {
            id = R.id.status_list;
            RecyclerView statusList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (statusList == null) {
                break missingId;
            }

            // Casts fail with ClassCastException if the root is not a LinearLayout or the list is
            // not a RecyclerView.
            return new BillChangeAllBillLineDialogBinding((LinearLayout) rootView, statusList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
