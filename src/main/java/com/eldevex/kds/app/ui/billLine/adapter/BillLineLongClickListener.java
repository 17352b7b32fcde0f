/*
 * Handles a long press on a bill-line row with the same guards and dismissal marking as
 * BillLineClickListener. For non-voided grouped lines it always runs ChangeItemStatusUseCase,
 * whatever isOpenedBills holds. It returns true in every case, so the press is consumed and no
 * ordinary click follows it.
 */
package com.eldevex.kds.app.ui.billLine.adapter;

import android.view.View;

import com.eldevex.kds.app.databinding.BillLineBillLineItemBinding;
import com.eldevex.kds.app.ui.billLine.BillLineFragment;
import com.eldevex.kds.app.ui.billLine.BillLinePresenter;
import com.eldevex.kds.app.ui.billLine.BillLineStatusCallback;
import com.eldevex.kds.domain.viewModel.BillLineGroup;

import usecase.ChangeItemStatusUseCase;

public final class BillLineLongClickListener implements View.OnLongClickListener {
    public final BillLineViewHolder viewHolder;
    public final BillLineBillLineItemBinding binding;
    public final BillLineAdapterCallbacks presenter;

    public BillLineLongClickListener(BillLineViewHolder viewHolder, BillLineBillLineItemBinding binding, BillLineAdapterCallbacks presenter) {
        this.viewHolder = viewHolder;
        this.binding = binding;
        this.presenter = presenter;
    }

    @Override
    public boolean onLongClick(View v) {
        BillLineItemListener listener = this.viewHolder.listener;
        if (this.binding.progressContainer.getVisibility() != View.VISIBLE) {
            BillLineGroup item = (BillLineGroup) v.getTag();
            if (listener != null) {
                if (item.asGroup) {
                    this.binding.progressContainer.setVisibility(View.VISIBLE);
                    ((BillLineFragment) this.presenter).dismissedBillIds.addIfAbsent(item.ownerId);
                    // Voided lines take the same changeBillLineStatus path as a plain click.
                    if (item.voided) {
                        ((BillLinePresenter) listener).changeBillLineStatus(item.ownerId);
                    } else {
                        BillLinePresenter billLinePresenter = (BillLinePresenter) listener;
                        if (!billLinePresenter.changeStatusEnabled) {
                            billLinePresenter.view.removeBillLine(item.ownerId);
                        } else {
                            // Unlike a plain click, this path never consults isOpenedBills.
                            billLinePresenter.executeUseCaseRx(billLinePresenter.closedBillUseCase, new ChangeItemStatusUseCase.RequestItemParams(item), new BillLineStatusCallback(billLinePresenter, item.ownerId));
                        }
                    }
                }
            }
        }
        // Returns true even when the press was ignored, so a long press never falls through to
        // onClick.
        return true;
    }
}
