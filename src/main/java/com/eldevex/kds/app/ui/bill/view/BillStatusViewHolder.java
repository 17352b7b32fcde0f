/*
 * Holds a bill status item view for a RecyclerView; the constructor leaves binding null, so it
 * stays unset until assigned separately.
 */
package com.eldevex.kds.app.ui.bill.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.databinding.BillStatusPreparationItemBinding;

public final class BillStatusViewHolder extends RecyclerView.ViewHolder {
    public BillStatusPreparationItemBinding binding;

    public BillStatusViewHolder(View view) {
        super(view);
    }
}
