/*
 * Consumer that takes a Bill and passes it to BillDao.eagerLoadBill, which links each of the
 * bill's lines back to it. The kind value selects a switch branch, and every branch takes this
 * same path.
 */
package app.db;

import com.eldevex.kds.domain.model.Bill;

import app.functional.Consumer;

public final class BillConsumer implements Consumer {
    public final int kind;
    public final BillDao owner;

    public BillConsumer(BillDao billDao, int i) {
        this.kind = i;
        this.owner = billDao;
    }

    @Override
    public final void accept(Object t) {
        int i = this.kind;
        Bill bill = (Bill) t;
        switch (i) {
            case 0:
                // The result is discarded; the call dereferences owner, so a null owner throws
                // NullPointerException here.
                this.owner.getClass();
                BillDao.eagerLoadBill(bill);
                return;
            default:
                this.owner.getClass();
                BillDao.eagerLoadBill(bill);
                return;
        }
    }
}
