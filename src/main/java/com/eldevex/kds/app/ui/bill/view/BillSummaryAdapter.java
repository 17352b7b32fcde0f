/*
 * Shows a list of bill summary lines, each a label and an amount, in a RecyclerView built from
 * BillSummaryViewHolder rows. Callers fill the raw items list, whose entries are cast to
 * BillSummaryItem on bind. Each holder gets the shared dimensions both when it is created and on
 * every bind.
 */
package com.eldevex.kds.app.ui.bill.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.databinding.BillSummaryItemViewBinding;

import java.util.ArrayList;

import app.functional.NumberFormatUtils;
import ui.scaling.BaseDimensions;
import ui.scaling.DefaultDimensions;

public final class BillSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BaseDimensions dimens = DefaultDimensions.instance(GoPOSKDSApplication.getAppContext());
    public final ArrayList items = new ArrayList<BillSummaryItem>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BillSummaryViewHolder h = (BillSummaryViewHolder) holder;
        final BillSummaryItem item = (BillSummaryItem) items.get(position);
        final BillSummaryItemViewBinding binding = h.binding;
        // Clearing the background on each bind resets any background left on a recycled row.
        binding.getRoot().setBackground(null);
        binding.billLineNameLabel.setText(item.label);
        // The amount goes through the three-decimal helper before String.valueOf turns the result
        // into the label text.
        binding.billLineAmountLabel.setText(String.valueOf(NumberFormatUtils.threeDecimalPlaces(item.amount)));
        h.onDimensionsChanged(dimens);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int noVal) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final BillSummaryItemViewBinding binding = BillSummaryItemViewBinding.inflate(inflater, parent, false);
        final BillSummaryViewHolder holder = new BillSummaryViewHolder(binding);
        holder.onDimensionsChanged(dimens);
        return holder;
    }
}
