/*
 * Attaches content to a fixed bill through BillViewModel. Type 0 takes a single BillLineViewModel;
 * any other type takes a BillLineGroup and attaches its subLines through BillAttachConsumer and
 * its mainLines through TaskAdapter.
 */
package com.eldevex.kds.domain.viewModel;

import app.dispatch.TaskAdapter;

import app.functional.Consumer;
import app.functional.Stream;

import com.eldevex.kds.domain.model.Bill;

public final class BillLinesConsumer implements Consumer {

    public final BillViewModel service;
    public final Bill selectedBill;
    public final int type;


    public BillLinesConsumer(BillViewModel billViewModel, Bill bill, int type) {
        this.type = type;
        this.service = billViewModel;
        this.selectedBill = bill;
    }

    @Override
    public final void accept(Object object) {
        switch (type) {
            case 0:
                Bill bill = this.selectedBill;
                BillLineViewModel billLineViewModel = (BillLineViewModel) object;
                this.service.attachLineViewModel(billLineViewModel, bill);
                return;
            default:
                bill = this.selectedBill;
                BillLineGroup billLineGroup = (BillLineGroup) object;
                // subLines are processed first, so a group's items are attached before its line
                // view models.
                Stream.on(billLineGroup.subLines).forEach(new BillAttachConsumer(this.service, bill, 0));
                Stream.on(billLineGroup.mainLines).forEach(new TaskAdapter(this.service, 4, bill));
                return;
        }
    }
}
