/*
 * Handles a tap on a bill-line row and turns it into a status change. A tap is ignored while the
 * row's progress overlay is visible, when the holder has no listener, or when the tagged group is
 * not grouped. Otherwise the overlay is shown and the ownerId is added to the fragment's
 * dismissedBillIds, so rebinds keep the row marked. The tap then goes to the presenter's ready
 * path for voided lines. For other lines it either removes the row or runs one of two use cases,
 * chosen by isOpenedBills. The handler depends on the adapter's view tag, and on the listener and
 * presenter really being a BillLinePresenter and a BillLineFragment.
 */
package com.eldevex.kds.app.ui.billLine.adapter;

import android.view.View;

import com.eldevex.kds.app.databinding.BillLineBillLineItemBinding;
import com.eldevex.kds.app.ui.billLine.BillLineFragment;
import com.eldevex.kds.app.ui.billLine.BillLinePresenter;
import com.eldevex.kds.app.ui.billLine.BillLineStatusCallback;
import com.eldevex.kds.domain.viewModel.BillLineGroup;

import app.usecase.ChangeBillLineStatusUseCase;
import usecase.ChangeItemStatusUseCase;

public final class BillLineClickListener implements View.OnClickListener {
    public final BillLineViewHolder viewHolder;
    public final BillLineBillLineItemBinding binding;
    public final BillLineAdapterCallbacks presenter;

    public BillLineClickListener(BillLineViewHolder viewHolder, BillLineBillLineItemBinding binding, BillLineAdapterCallbacks presenter) {
        this.viewHolder = viewHolder;
        this.binding = binding;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        BillLineItemListener listener = this.viewHolder.listener;
        // A visible overlay means an action for this row has already started, so repeated taps do
        // nothing.
        if (this.binding.progressContainer.getVisibility() != View.VISIBLE) {
            BillLineGroup item = (BillLineGroup) v.getTag();
            if (listener != null) {

                // Rows that are not grouped never react to a click.
                if (item.asGroup) {
                    this.binding.progressContainer.setVisibility(View.VISIBLE);

                    ((BillLineFragment) this.presenter).dismissedBillIds.addIfAbsent(item.ownerId);

                    // Voided lines go through changeBillLineStatus, which makes its own check of
                    // changeStatusEnabled.
                    if (item.voided) {
                        ((BillLinePresenter) listener).changeBillLineStatus(item.ownerId);
                    } else {
                        BillLinePresenter billLinePresenter = (BillLinePresenter) listener;
                        if (!billLinePresenter.changeStatusEnabled) {
                            billLinePresenter.view.removeBillLine(item.ownerId);
                        } else if (billLinePresenter.isOpenedBills) {
                            billLinePresenter.executeUseCaseRx(billLinePresenter.openedBillUseCase, new ChangeBillLineStatusUseCase.ChangeBillLineStatusParams(item), new BillLineStatusCallback(billLinePresenter, item.ownerId));
                        } else {
                            billLinePresenter.executeUseCaseRx(billLinePresenter.closedBillUseCase, new ChangeItemStatusUseCase.RequestItemParams(item), new BillLineStatusCallback(billLinePresenter, item.ownerId));
                        }
                    }
                }
            }
        }
    }
}
