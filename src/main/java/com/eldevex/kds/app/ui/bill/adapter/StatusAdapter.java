/*
 * Lists OrderStatus values as rows, each with a title from PreparationStatusTitles and a colour
 * from StatusColors. All rows share one click listener. Each row's view carries its position as an
 * Integer tag, so that listener can read which row it was given.
 */
package com.eldevex.kds.app.ui.bill.adapter;

import app.kds.order.OrderStatus;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.BillStatusPreparationItemBinding;
import com.eldevex.kds.app.ui.bill.view.BillStatusViewHolder;
import com.eldevex.kds.app.ui.bill.view.StatusColors;
import com.eldevex.kds.app.ui.bill.view.bill.PreparationStatusTitles;

import java.util.LinkedList;

public final class StatusAdapter extends RecyclerView.Adapter {

    /**
     * Must be set before the list is measured, since getItemCount reads its size directly.
     */
    public LinkedList<OrderStatus> statuses;
    /**
     * Read when each row is created, so rows made earlier keep the listener they got.
     */
    public View.OnClickListener clickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_status_preparation_item, parent, false);
        BillStatusViewHolder holder = new BillStatusViewHolder(v);
        // Binds to the view just inflated, so both refer to the same row.
        holder.binding = BillStatusPreparationItemBinding.bind(v);
        v.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        BillStatusViewHolder holder = (BillStatusViewHolder) viewHolder;
        OrderStatus preparation = statuses.get(position);
        holder.binding.statusName.setText(PreparationStatusTitles.getStatusPreparationTypeTitle(preparation));
        holder.binding.statusColor.setBackgroundColor(StatusColors.getColorActive(preparation));
        // Records the position at bind time; it stays as it is until the row is bound again.
        holder.itemView.setTag(Integer.valueOf(position));
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }
}
