/*
 * Attaches each BillLineItem it receives to the bill given at construction, through the static
 * BillViewModel.attachLineItem.
 */
package com.eldevex.kds.domain.viewModel;

import app.functional.Consumer;

import com.eldevex.kds.domain.model.Bill;

public final class BillAttachConsumer implements Consumer {

    public final int type;
    public final Bill selectedBill;

    public BillAttachConsumer(BillViewModel billViewModel, Bill bill, int type) {
        this.type = type;
        this.selectedBill = bill;
    }

    @Override
    public final void accept(Object object) {
        // Every type value takes the same path. The object must be a BillLineItem, or the cast
        // throws ClassCastException.
        switch (type) {
            case 0:
                Bill bill = this.selectedBill;
                BillViewModel.attachLineItem((BillLineItem) object, bill);
                return;
            default:
                bill = this.selectedBill;
                BillViewModel.attachLineItem((BillLineItem) object, bill);
                return;
        }
    }
}
