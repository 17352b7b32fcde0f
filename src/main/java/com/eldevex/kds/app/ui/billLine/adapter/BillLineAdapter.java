/*
 * Shows BillLineGroup rows in a RecyclerView, with stable ids taken from ownerId. A full bind
 * colours the row by status and fills in its labels, sub-lines, additions and times. A bind with a
 * non-empty payload only toggles the progress overlay, using the fragment's dismissedBillIds. New
 * view holders get their click and long-click handlers here. Those handlers find the row's model
 * through the itemView tag that each full bind sets.
 */
package com.eldevex.kds.app.ui.billLine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.BillLineBillLineItemBinding;
import com.eldevex.kds.app.ui.bill.view.StatusColors;
import com.eldevex.kds.app.ui.billLine.BillLineFragment;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillLineItem;
import com.eldevex.kds.domain.viewModel.BillLineViewModel;

import billline.AdditionLineView;
import ui.scaling.DefaultDimensions;
import app.functional.DateUtils;
import app.kds.order.OrderStatus;
import billline.SubBillLineView;
import app.util.ColorUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class BillLineAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The fragment whose dismissedBillIds set decides whether a row shows its progress overlay.
     */
    public final BillLineFragment presenter;
    public final BillLineItemListener listener;
    /**
     * Every position passed to the bind and id methods indexes into this list, so it must match
     * the last change the adapter was notified of.
     */
    public List<BillLineGroup> items = new LinkedList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The Long is unboxed to long, so every item needs a non-null ownerId, and ids must be
        // unique for stable ids to work.
        return items.get(position).ownerId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindBillLine((BillLineViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        BillLineViewHolder viewHolder = (BillLineViewHolder) holder;
        // A non-empty payload means a partial update: only the overlay is refreshed, and the
        // payload's contents are not read. Example: once an ownerId joins dismissedBillIds and its
        // row is notified with a payload, the overlay appears and no text is rebound.
        if (payloads != null && payloads.size() != 0) {
            BillLineGroup item = items.get(position);

            boolean currentOrderId = presenter.dismissedBillIds.contains(item.ownerId);

            if (currentOrderId) {
                viewHolder.binding.progressContainer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.progressContainer.setVisibility(View.GONE);
            }
        } else {
            this.bindBillLine(viewHolder, position);
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the inflated root itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BillLineBillLineItemBinding binding = BillLineBillLineItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BillLineViewHolder(binding, presenter, listener);
    }

    /**
     * Fills every part of a recycled row from items[position], so any view left unset keeps the
     * previous row's state. It finishes by tagging itemView with the group, which the click
     * listeners read back.
     */
    public final void bindBillLine(BillLineViewHolder holder, int position)
    {
        BillLineGroup lineViewModel = items.get(position);

        Long ownerId = lineViewModel.ownerId;

        boolean isDismissedBill = presenter.dismissedBillIds.contains(ownerId);
        OrderStatus filterStatus = lineViewModel.filter;
        boolean cancelled = lineViewModel.voided;

        final BillLineBillLineItemBinding binding = holder.binding;
        final View itemView = holder.itemView;

        // A filter status not covered by the switch leaves 0, a fully transparent colour int. A
        // null filter throws NullPointerException at the switch.
        int orderStatusColor = 0;

        switch (filterStatus) {
            case NEW:
                orderStatusColor = ColorUtils.getColor(itemView.getContext(),
                        R.color.color_bill_status_started);
                break;
            case IN_PROGRESS:
                orderStatusColor = ColorUtils.getColor(itemView.getContext(),
                        R.color.color_bill_status_in_progress);
                break;
            case READY:
                orderStatusColor = ColorUtils.getColor(itemView.getContext(),
                        R.color.color_bill_status_ready);
                break;
            case PACKED:
                orderStatusColor = ColorUtils.getColor(itemView.getContext(),
                        R.color.color_bill_status_packed);
                break;
            case RECEIVED:
                orderStatusColor = ColorUtils.getColor(itemView.getContext(),
                        R.color.color_bill_status_received);
                break;
        }

        // The number text and the info border share the status colour.
        binding.billLineKitchenOrderNumber.setTextColor(orderStatusColor);

        binding.billLineInfoContainerBorder.setBackgroundColor(orderStatusColor);
        String kitchenOrderNumber = lineViewModel.ticket;
        String commentNumber = lineViewModel.note;

        // The note wins over the ticket. If both are null, the label keeps whatever text it
        // already had.
        if (commentNumber != null) {
            binding.billLineKitchenOrderNumber.setText(commentNumber);
        } else if (kitchenOrderNumber != null) {
            binding.billLineKitchenOrderNumber.setText(kitchenOrderNumber);
        }

        Long billCompleteTimestamp = lineViewModel.dueTime;

        // dueTime is unboxed, so it must be non-null. A value of 0 or less is treated as now by
        // formatElapsedTime and shows zero minutes.
        String billCompleteTime = holder.formatElapsedTime(DateUtils.now(), new Date(billCompleteTimestamp.longValue()));


        binding.billLineBillCompleteTime.setText(billCompleteTime);

        OrderStatus station = lineViewModel.station;
        boolean asAccumulative = lineViewModel.asGroup;

        int textColor = holder.colorDefault;


        // красим в колор аццент, если линия активна
        int backgroundColor;

        // Only grouped rows can get the accent colour, and only when they are cancelled or have
        // not reached RECEIVED. Example: asGroup true, voided false, station READY gives accent;
        // station RECEIVED gives default.
        if (asAccumulative) {
            if (!cancelled && station == OrderStatus.RECEIVED) {
                textColor = holder.colorDefault;
            } else {
                textColor = holder.colorAccent;
            }
        } else {
            textColor = holder.colorDefault;
        }

        // Grouped rows use active background colours and ungrouped rows use inactive ones. A
        // cancelled row takes the holder's fixed colour instead of the per-station colour.
        if (asAccumulative) {
            if (cancelled) {
                backgroundColor = holder.colorActive;
            } else {
                backgroundColor = StatusColors.getColorActive(station);
            }
        } else {
            if (cancelled) {
                backgroundColor = holder.colorInactive;
            } else {
                backgroundColor = StatusColors.getColorInactive(station);
            }
        }

        binding.background.setBackgroundColor(backgroundColor);

        TextView nameLabel = binding.nameLabel;
        String name = lineViewModel.displayLabel;

        // An empty or null name hides the label rather than showing a blank line.
        if (name != null && !name.isEmpty()) {
            nameLabel.setText(name);
            nameLabel.setTextColor(textColor);
            nameLabel.setStrikeThrough(cancelled);
            nameLabel.setVisibility(View.VISIBLE);
        } else {
            nameLabel.setVisibility(View.GONE);
        }

        nameLabel.requestLayout();

        TextView variantNameLabel = binding.variantNameLabel;
        String variantName = lineViewModel.tag;

        if (variantName != null && !variantName.isEmpty()) {

            variantNameLabel.setText(variantName);
            variantNameLabel.setTextColor(textColor);
            variantNameLabel.setStrikeThrough(cancelled);
            variantNameLabel.setVisibility(View.VISIBLE);
        } else {
            variantNameLabel.setVisibility(View.GONE);
        }

        // setTextWithColorOrHide recognises parentNameLabel and wraps the text in the
        // item_parent_label format string.
        holder.setTextWithColorOrHide(binding.parentNameLabel, lineViewModel.itemId, textColor);

        holder.setTextWithColorOrHide(binding.billLineComment, lineViewModel.extra, textColor);

        ArrayList mainSubItems = lineViewModel.mainLines;

        // Old sub-line views are cleared first because holders are recycled. Without this, each
        // rebind would append to the previous row's children.
        binding.subBillLineContainer.removeAllViews();

        if (mainSubItems != null && !mainSubItems.isEmpty()) {
            Iterator subItemIterator = mainSubItems.iterator();

            while (subItemIterator.hasNext()) {
                BillLineViewModel item = (BillLineViewModel) subItemIterator.next();

                SubBillLineView subBillLineView = new SubBillLineView(binding.subBillLineContainer.getContext(), item, textColor);
                binding.subBillLineContainer.addView(subBillLineView);
                subBillLineView.applyStyle(DefaultDimensions.instance(holder.context));
            }

            binding.subBillLineContainer.setVisibility(View.VISIBLE);
        } else {
            binding.subBillLineContainer.setVisibility(View.GONE);
        }

        ArrayList subList = lineViewModel.subLines;

        // Cleared for the same recycling reason as the sub-line container.
        binding.additionContainer.removeAllViews();

        if (subList != null && !subList.isEmpty()) {
            Iterator additionIterator = subList.iterator();

            while (additionIterator.hasNext()) {
                BillLineItem item = (BillLineItem) additionIterator.next();
                Context additionContext = binding.additionContainer.getContext();
                AdditionLineView lineView = new AdditionLineView(additionContext, item, textColor);

                DefaultDimensions dim = DefaultDimensions.instance(holder.context);

                lineView.applyStyle(dim);

                binding.additionContainer.addView(lineView);
            }

            binding.additionContainer.setVisibility(View.VISIBLE);
        } else {
            binding.additionContainer.setVisibility(View.GONE);
        }

        TextView directionLabel = binding.billLineDirectionLabel;

        String remarkText = lineViewModel.remark;

        // The direction label and its icon are shown or hidden together.
        if (remarkText != null && !remarkText.isEmpty()) {

            directionLabel.setText((CharSequence) remarkText);

            directionLabel.setTextColor(textColor);
            directionLabel.setVisibility(View.VISIBLE);
            binding.billLineDirectionIcon.setVisibility(View.VISIBLE);
        } else {
            directionLabel.setVisibility(View.GONE);
            binding.billLineDirectionIcon.setVisibility(View.GONE);
        }

        Long readyForPickupTime = lineViewModel.baseTime;

        if (readyForPickupTime != null) {
            Date readyForPickupDate = new Date(readyForPickupTime.longValue());

            binding.statusTime.setText((CharSequence) holder.formatElapsedTime(DateUtils.now(), readyForPickupDate));
            binding.statusTime.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the status time keeps its space in the layout.
            binding.statusTime.setVisibility(View.INVISIBLE);
        }

        holder.setTextOrHide(binding.courseLabel, String.valueOf(lineViewModel.position));
        // setTextOrHide recognises seatNumber and formats it through bill_seat_label.
        holder.setTextOrHide(binding.seatNumber, lineViewModel.discount);

        // The overlay also blocks both click listeners, which ignore taps while it is visible.
        if (isDismissedBill) {
            binding.progressContainer.setVisibility(View.VISIBLE);
        } else {
            binding.progressContainer.setVisibility(View.GONE);
        }

        // устанавливаем ссылку на мидел
        itemView.setTag(lineViewModel);
    }

    /**
     * setHasStableIds must be set before any observer is registered. Calling it in the constructor
     * meets that, because RecyclerView registers only after the adapter is attached.
     */
    public BillLineAdapter(BillLineFragment presenter, FragmentActivity context, BillLineItemListener listener) {
        super();
        this.presenter = presenter;
        this.context = context;
        this.listener = listener;
        this.setHasStableIds(true);
    }
}
