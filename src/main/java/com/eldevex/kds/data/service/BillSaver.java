/*
 * Passes each bill to the injected view-model storage, which must be injected before saveBill is
 * called.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.domain.model.Bill;

import javax.inject.Inject;

public final class BillSaver {

    @Inject
    public BillViewModelStorage storage;

    public void saveBill(Bill bill) {
        this.storage.save(bill);
    }


}
