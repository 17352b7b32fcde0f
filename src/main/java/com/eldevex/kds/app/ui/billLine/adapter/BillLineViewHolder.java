/*
 * Holds one row's binding and resolves four row colours once when the holder is created. It
 * attaches the click and long-click handlers, which read the current model from the root's tag
 * when the event fires, so they stay correct after rebinding. The adapter calls its helpers to set
 * or hide labels and to format elapsed time.
 */
package com.eldevex.kds.app.ui.billLine.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.BillLineBillLineItemBinding;
import com.eldevex.kds.app.ui.billLine.BillLineFragment;

import app.util.ColorUtils;

import java.util.Date;

public final class BillLineViewHolder extends RecyclerView.ViewHolder {
    public final BillLineItemListener listener;
    public final BillLineBillLineItemBinding binding;
    public final Context context;
    public final int colorAccent;
    public final int colorDefault;
    public final int colorActive;
    public final int colorInactive;

    public BillLineViewHolder(BillLineBillLineItemBinding binding, BillLineFragment presenter, BillLineItemListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;

        context = binding.getRoot().getContext();
        // Colours are looked up once per holder, so binding a row never touches resources for
        // them.
        colorAccent = ColorUtils.getColor(context, R.color.colorAccent);
        colorDefault = ColorUtils.getColor(context, R.color.color_text_default);
        colorActive = ColorUtils.getColor(context, R.color.color_bill_line_active);
        colorInactive = ColorUtils.getColor(context, R.color.color_bill_line_inactive);

        // The fragment is passed to both handlers as BillLineAdapterCallbacks, and they cast it
        // back to reach dismissedBillIds.
        binding.getRoot().setOnClickListener(new BillLineClickListener(this, binding, presenter));
        binding.getRoot().setOnLongClickListener(new BillLineLongClickListener(this, binding, presenter));
    }

    public final void setTextOrHide(TextView view, String text) {
        if (text != null && !text.isEmpty()) {
            Object[] formatArgs;
            // Identity comparison against the bound seatNumber view picks the seat label format.
            // Any other view gets the raw text.
            if (view == this.binding.seatNumber) {
                formatArgs = new Object[]{text};
                view.setText((CharSequence) this.context.getString(R.string.bill_seat_label, formatArgs));
            } else {
                view.setText((CharSequence) text);
            }

            // Null or empty text hides the view with GONE, freeing its space.
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    public final void setTextWithColorOrHide(TextView view, String text, int color) {
        if (text != null && !text.isEmpty()) {
            Object[] formatArgs;
            // Only parentNameLabel is wrapped in item_parent_label. Every other view gets the
            // plain text plus the given colour.
            if (view.equals(this.binding.parentNameLabel)) {
                formatArgs = new Object[]{text};
                view.setText((CharSequence) this.context.getString(R.string.item_parent_label, formatArgs));
            } else {
                view.setText((CharSequence) text);
            }

            view.setTextColor(color);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Elapsed time is now minus completesAt. A timestamp of 0 or less counts as now, which gives
     * 0.
     */
    public final String formatElapsedTime(Date now, Date completesAt) {
        Date secondsLeft = completesAt.getTime() <= 0 ? now : completesAt;
        Date timeLeft = new Date(now.getTime() - secondsLeft.getTime());
        // Integer division truncates toward zero, so 119.9 minutes shows as 119. A completesAt in
        // the future gives a negative count.
        int minutesLeft = (int) (timeLeft.getTime() / 60000L);

        // Above 120 minutes the hours format is used: 150 minutes gives 2 and 30. Exactly 120
        // still uses the minutes format.
        return minutesLeft > 120 ? context.getString(R.string.bill_summary_time_hours, (minutesLeft / 60), (minutesLeft % 60)) : context.getString(R.string.bill_summary_time_minutes, minutesLeft);
    }
}
