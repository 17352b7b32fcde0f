package com.eldevex.kds.app.ui.bill.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.service.ViewInflaterService;
import com.eldevex.kds.app.ui.bill.view.bill.BillItemCallback;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.domain.viewModel.BillViewModel;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import L3.BillAnimatePayload;
import L3.BillRefreshPayload;
import L3.HighlightPayload;
import P3.ScalableAdapter;

/**
 * Adapter do wyświetlania listy Rachunków/Takeaway-ów.
 * Wewnątrz wykorzystuje dla każdego rachunku jego pozycje jako adapterów BillLineAdapter w BillLineHolder.
 */
public final class BillListAdapter extends ScalableAdapter implements BillItemCallback {

    public final ViewInflaterService inflaterService;
    public List<? extends BillViewModel> bills = new LinkedList<>();
    public BillListener listener = new EmptyBillListener();

    /** Zaznaczone rachunki/takeaway-e. */
    public final LinkedList<String> selectedIds = new LinkedList<>();
    public String selectedBillId;

    public BillListAdapter(ViewInflaterService inflaterService) {
        this.inflaterService = inflaterService;
        init();
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the hash of uniqueId, so a bill keeps the same id across list refreshes
        // as long as its uniqueId does not change.
        return bills.get(position).uniqueId.hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BillLineHolder holder = (BillLineHolder) viewHolder;
        BillViewModel bill = bills.get(position);
        // Only the bill whose uniqueId equals selectedBillId is highlighted. The third argument
        // only reports whether the bill is in selectedIds.
        holder.bindBill(bill, Objects.equals(bill.uniqueId, selectedBillId), onBillLongClick(bill));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List payloads) {
        BillLineHolder holder = (BillLineHolder) viewHolder;
        // An empty payload list means a full rebind. Otherwise only the parts named by each
        // payload are refreshed.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        }
        else {
            for (Object payload : payloads) {
                BillViewModel bill = bills.get(position);
                boolean isSelectedBill = Objects.equals(bill.uniqueId, selectedBillId);
                boolean isSelectedStatus = onBillLongClick(bill);
                // This is set before the payloads are passed on, so the inner line adapter rebinds
                // with the current selection state.
                holder.adapter.disappearBackground = isSelectedStatus;

                if (payload instanceof BillRefreshPayload) {
                    // Refresh and animate payloads are passed unchanged to every line of the inner
                    // adapter. A highlight payload only changes the list view.
                    holder.adapter.notifyItemRangeChanged(0, holder.adapter.items.size(), payload);
                }
                else if (payload instanceof BillAnimatePayload) {
                    holder.adapter.notifyItemRangeChanged(0, holder.adapter.items.size(), payload);
                }
                else if (payload instanceof HighlightPayload) {
                    holder.billBinding.billLineList.setHighlight(isSelectedBill);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    @Override
    public void onBillOpened(@NonNull BillViewModel billViewModel) {
        String billUniqueId = billViewModel.uniqueId;
        // This guard keeps selectedIds free of duplicates, so the single remove in onBillClosed
        // fully deselects the bill.
        if (selectedIds.contains(billUniqueId)) {
            return;
        }
        selectedIds.add(billUniqueId);
    }

    @Override
    public void onBillClosed(@NonNull BillViewModel billViewModel) {
        selectedIds.remove(billViewModel.uniqueId);
    }

    @Override
    public boolean onBillLongClick(@NonNull BillViewModel billViewModel) {
        String billUniqueId = billViewModel.uniqueId;
        return selectedIds.contains(billUniqueId);
    }
}
