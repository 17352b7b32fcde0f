/*
 * Handles a tap on a scroll bar entry. It calls T on the item list with the entry's position,
 * marks the bill at that position as highlighted and redraws only that row with a highlight
 * payload. It then posts a ScrollRunnable back to the scroll bar view.
 */
package com.eldevex.kds.app.ui.bill.view;

import android.view.View;

import com.eldevex.kds.app.ui.bill.adapter.BillListAdapter;
import com.eldevex.kds.domain.viewModel.BillViewModel;

import app.dispatch.ScrollRunnable;
import payload.HighlightPayload;

public final class ScrollBarClickListener implements View.OnClickListener {
    public final AdditionalScrollBarListView scrollBarListView;
    public final int position;

    public ScrollBarClickListener(AdditionalScrollBarListView scrollBarListView, int position) {
        this.scrollBarListView = scrollBarListView;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        final AdditionalScrollBarListView self = scrollBarListView;
        self.binding.itemRecyclerView.T(position);
        BillListAdapter adapter = (BillListAdapter) self.binding.itemRecyclerView.getAdapter();
        // Out-of-range positions, including -1, and null entries skip the highlight, but the
        // ScrollRunnable is still posted in every case.
        if(position > -1 && position < adapter.items.size())
        {
            BillViewModel bill = adapter.items.get(position);
            if (bill != null) {
                adapter.highlightedBillId = bill.id;
                HighlightPayload payload = new HighlightPayload();
                adapter.notifyItemRangeChanged(position, 1, payload);
            }
        }
        self.binding.itemRecyclerView.post(new ScrollRunnable(5, scrollBarListView));
    }
}
