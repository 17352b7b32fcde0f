/*
 * Callbacks a host implements to receive long-click, open and close events for a BillViewModel.
 */
package com.eldevex.kds.app.ui.bill.view.bill;

import com.eldevex.kds.domain.viewModel.BillViewModel;

public interface BillItemCallback
{
    boolean onBillLongClick(final BillViewModel bill);
    void onBillOpened(final BillViewModel bill);
    void onBillClosed(final BillViewModel bill);
}
