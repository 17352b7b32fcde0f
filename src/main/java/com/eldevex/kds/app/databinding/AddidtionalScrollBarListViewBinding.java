/*
 * Binds the addidtional_scroll_bar_list_view layout: a LinearLayout root holding two lists, a
 * BillScalableRecyclerView for items and a plain RecyclerView for scrolling. Both inflate
 * overloads end in bind, which finds both lists by id and fails fast with the resource name of the
 * first one that is absent.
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
import com.eldevex.kds.app.ui.bill.view.BillScalableRecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AddidtionalScrollBarListViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final BillScalableRecyclerView itemRecyclerView;

    @NonNull
    public final RecyclerView scrollRecyclerView;

    private AddidtionalScrollBarListViewBinding(@NonNull LinearLayout rootView, @NonNull BillScalableRecyclerView itemRecyclerView, @NonNull RecyclerView scrollRecyclerView) {
        this.rootView = rootView;
        this.itemRecyclerView = itemRecyclerView;
        this.scrollRecyclerView = scrollRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddidtionalScrollBarListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddidtionalScrollBarListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.addidtional_scroll_bar_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddidtionalScrollBarListViewBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path; id is set
        // before every search, so after a break it still names the view that was not found.
        missingId: {
            id = R.id.item_recycler_view;
            // The search covers views below rootView, and the cast throws ClassCastException if
            // the layout uses another class for this id.
            BillScalableRecyclerView itemRecyclerView = (BillScalableRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemRecyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_recycler_view;
            RecyclerView scrollRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (scrollRecyclerView == null) {
                break missingId;
            }

            return new AddidtionalScrollBarListViewBinding((LinearLayout) rootView, itemRecyclerView, scrollRecyclerView);
        }
        // For example, if item_recycler_view is absent the message ends with that entry's full
        // resource name, and scroll_recycler_view is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
