/*
 * Binds the bill_fragment_bill_list layout: a FrameLayout root holding the bill list as an
 * AdditionalScrollBarListView, a BillSummaryView, a summary shadow view, and a RelativeLayout
 * progress view with a ProgressBar and a text label. inflate creates the tree and always goes
 * through bind, which finds the six children in declaration order and throws with the resource
 * name of the first missing one. The binding only holds references and sets no visibility or
 * content.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.bill.view.AdditionalScrollBarListView;
import com.eldevex.kds.app.ui.bill.view.BillSummaryView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BillFragmentBillListBinding implements ViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final AdditionalScrollBarListView billList;

    @NonNull
    public final BillSummaryView billSummaryView;

    @NonNull
    public final ProgressBar progressBar3;

    @NonNull
    public final RelativeLayout progressView;

    /**
     * Plain View: bind does no cast for summary_shadow, so any view class fits.
     */
    @NonNull
    public final View summaryShadow;

    @NonNull
    public final TextView textViewProgress;

    /**
     * Private so only bind builds instances, always with all six views found.
     */
    private BillFragmentBillListBinding(@NonNull FrameLayout rootView, @NonNull AdditionalScrollBarListView billList, @NonNull BillSummaryView billSummaryView, @NonNull ProgressBar progressBar3, @NonNull RelativeLayout progressView, @NonNull View summaryShadow, @NonNull TextView textViewProgress) {
        this.rootView = rootView;
        this.billList = billList;
        this.billSummaryView = billSummaryView;
        this.progressBar3 = progressBar3;
        this.progressView = progressView;
        this.summaryShadow = summaryShadow;
        this.textViewProgress = textViewProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BillFragmentBillListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillFragmentBillListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is only used for layout params during inflation; attaching happens below so root
        // is the fragment's own FrameLayout.
        View root = inflater.inflate(R.layout.bill_fragment_bill_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillFragmentBillListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bill_list;
            // The cast ties the bill_list id to AdditionalScrollBarListView; another class there
            // throws ClassCastException rather than reaching the break.
            AdditionalScrollBarListView billList = (AdditionalScrollBarListView) ViewBindings.findChildViewById(rootView, id);
            if (billList == null) {
                break missingId;
            }

            id = R.id.bill_summary_view;
            BillSummaryView billSummaryView = (BillSummaryView) ViewBindings.findChildViewById(rootView, id);
            if (billSummaryView == null) {
                break missingId;
            }

            // Resource id progress_bar_3 maps to field progressBar3; a null here skips the
            // remaining three lookups.
            id = R.id.progress_bar_3;
            ProgressBar progressBar3 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar3 == null) {
                break missingId;
            }

            id = R.id.progress_view;
            RelativeLayout progressView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.summary_shadow;
            View summaryShadow = ViewBindings.findChildViewById(rootView, id);
            if (summaryShadow == null) {
                break missingId;
            }

            // This id is already in camel case, so the field keeps the same name as the id.
            id = R.id.textViewProgress;
            TextView textViewProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewProgress == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null.
            return new BillFragmentBillListBinding((FrameLayout) rootView, billList, billSummaryView, progressBar3, progressView, summaryShadow, textViewProgress);
        }
        // getResourceName turns the int id into its full resource name for the message, for
        // example the entry for bill_summary_view if that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
