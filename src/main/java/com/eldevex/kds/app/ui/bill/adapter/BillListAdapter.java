/*
 * Shows bill cards, each a BillLineHolder whose own line adapter lists the bill's rows, and keeps
 * two kinds of selection state for them. selectedIds holds the bills marked through onBillOpened
 * and onBillClosed, and onBillLongClick only reports that membership. selectedBillId names at most
 * one highlighted bill. A full bind passes both flags to the holder. A payload bind reapplies the
 * row shadow from selectedIds, then forwards refresh or animate payloads to every row, or updates
 * only the highlight. The listener is handed to each holder when it is created.
 */
package com.eldevex.kds.app.ui.bill.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.databinding.BillBillItemBinding;
import com.eldevex.kds.app.service.InflaterService;
import com.eldevex.kds.app.ui.bill.view.bill.BillItemCallback;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.domain.viewModel.BillViewModel;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import payload.BillAnimatePayload;
import payload.BillRefreshPayload;
import payload.HighlightPayload;
import ui.scaling.ScalableAdapter;

/**
 * Adapter do wyświetlania listy Rachunków/Takeaway-ów.
 * Wewnątrz wykorzystuje dla każdego rachunku jego pozycje jako adapterów BillLineAdapter w BillLineHolder.
 */
public final class BillListAdapter extends ScalableAdapter implements BillItemCallback {

    /**
     * Handed to every BillLineHolder this adapter creates.
     */
    public final InflaterService inflaterService;
    public List<? extends BillViewModel> bills = new LinkedList<>();
    public BillListener listener = new EmptyBillListener();

    /** Zaznaczone rachunki/takeaway-e. */
    public final LinkedList<String> selectedIds = new LinkedList<>();
    /**
     * Null means no bill is highlighted.
     */
    public String selectedBillId;

    public BillListAdapter(InflaterService inflaterService) {
        this.inflaterService = inflaterService;
        init();
    }

    /**
     * Each bill card gets its own line adapter; the cards report their gestures to listener.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        BillBillItemBinding binding = BillBillItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Passes this adapter as the card's BillItemCallback, so its open, close and long-click
        // events update selectedIds here.
        return new BillLineHolder(binding, inflaterService, this, listener);
    }

    public List<BillViewModel> getBills() {
        // Unchecked cast of the same list object, so changes made through the result change what
        // the adapter shows.
        return (List<BillViewModel>) bills;
    }

    /**
     * Set before the first bind; holders created earlier keep the listener they got.
     */
    public void setIBillActionListener(BillListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the bill at position, as a tap on its scroll-bar item asks; positions outside
     * the list change nothing.
     */
    public void setSelectedPosition(int position) {
        // -1 and bills.size() are both rejected, as is any value beyond them.
        if (position > -1 && position < bills.size()) {
            BillViewModel bill = bills.get(position);
            if (bill != null) {
                String previousId = selectedBillId;
                selectedBillId = bill.uniqueId;
                // Runs only if a bill was highlighted before. Example: highlight on index 1, tap
                // on 3 clears card 1 with a HighlightPayload and then redraws card 3. Tapping the
                // highlighted card again skips the loop's notify and redraws only that card.
                for (int i = 0; previousId != null && i < bills.size(); i++) {
                    BillViewModel other = bills.get(i);
                    if (i != position && other != null && previousId.equals(other.uniqueId)) {
                        notifyItemChanged(i, new HighlightPayload());
                    }
                }
                notifyItemRangeChanged(position, 1, new HighlightPayload());
            }
        }
    }

    /**
     * Unblocks the bill: it leaves the selected ids, so its card takes gestures again and its
     * rows drop the shadow.
     */
    public void removeBill(String billUniqueId) {
        // onBillOpened never adds an id twice, so one remove clears it.
        selectedIds.remove(billUniqueId);
        // Only the first card with that id is redrawn; an id not in the list changes selectedIds
        // but redraws nothing.
        for (int i = 0; i < bills.size(); i++) {
            if (bills.get(i).uniqueId.equals(billUniqueId)) {
                notifyItemChanged(i, new BillAnimatePayload());
                return;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Derived from the id's hash, so two different ids can end up with the same item id.
        return bills.get(position).uniqueId.hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BillLineHolder holder = (BillLineHolder) viewHolder;
        BillViewModel bill = bills.get(position);
        // Both flags are read from current state on each full bind, so a recycled holder never
        // keeps another bill's highlight.
        holder.bindBill(bill, Objects.equals(bill.uniqueId, selectedBillId), onBillLongClick(bill));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List payloads) {
        BillLineHolder holder = (BillLineHolder) viewHolder;
        // An empty payload list means a full rebind.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        }
        else {
            for (Object payload : payloads) {
                BillViewModel bill = bills.get(position);
                boolean isSelectedBill = Objects.equals(bill.uniqueId, selectedBillId);
                boolean isSelectedStatus = onBillLongClick(bill);
                // Shadow follows selectedIds for every payload, including types not handled below.
                holder.getAdapter().setShadowVisible(isSelectedStatus);

                if (payload instanceof BillRefreshPayload) {
                    // The payload object itself goes to every row, so the rows can tell a refresh
                    // from an animation.
                    holder.getAdapter().notifyItemRangeChanged(0, holder.getAdapter().getItems().size(), payload);
                }
                else if (payload instanceof BillAnimatePayload) {
                    holder.getAdapter().notifyItemRangeChanged(0, holder.getAdapter().getItems().size(), payload);
                }
                else if (payload instanceof HighlightPayload) {
                    // Only the card's list view changes; its rows are not rebound.
                    holder.getBinding().billLineList.setHighlight(isSelectedBill);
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
        // Keeps ids unique, so one removal undoes one open.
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
        // Reads state only; the result serves as the selected flag during binds.
        return selectedIds.contains(billUniqueId);
    }
}
