/*
 * Deletes, in batches of up to 50 ids, either old finished bills (position 0) or old employee
 * activity records (any other position), taking the cutoff date and the repositories from the
 * owner passed to the constructor. Each pass queries again from offset 0, since the batch just
 * deleted no longer matches.
 */
package com.eldevex.kds.data_provider.common;

import app.kds.order.BillStatus;

import app.functional.Stream;

import android.util.Log;

import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillEntityInfo;
import com.eldevex.kds.domain.model.EmployeeActivityEntityInfo;

import callables.Repository;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;

/**
 * Removes records older than the given date in batches; the position selects which records are removed.
 */
public final class BillPurgeTask implements Runnable {
    /**
     * Only 0 selects the bill branch; every other value runs the employee activity branch.
     */
    public final int position;
    public final BaseDataSyncService owner;
    public final Date date;

    public BillPurgeTask(BaseDataSyncService owner, Date date, int position) {
        this.position = position;
        this.owner = owner;
        this.date = date;
    }

    @Override
    public final void run() {
        switch (this.position) {
            case 0: {
                Repository repository = this.owner.syncConfig;
                long[] billIds;
                do {
                    QueryBuilder<Bill> qb = repository.getBox().query();

                    // The comparison is strict, so a bill whose status was last edited exactly at
                    // the cutoff is kept.
                    qb.less(BillEntityInfo.statusLastEditDate, date);
                    qb.and();
                    ArrayList list = Stream.onVararg(BillStatus.CLOSED.toString(), BillStatus.REMOVED.toString(),
                            BillStatus.VOIDED.toString(), BillStatus.EXTERNAL.toString()).toList();
                    String[] statuses = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        statuses[i] = list.get(i).toString();
                    }
                    // Only bills in one of these four statuses are deleted, however old they are;
                    // status matching ignores case.
                    qb.in(BillEntityInfo.status, statuses, QueryBuilder.StringOrder.CASE_INSENSITIVE);

                    // The loop ends once a query returns fewer than 50 ids: for 120 matching bills
                    // it removes 50, 50, then 20 and stops, while exactly 100 needs a third query
                    // that finds none.
                    billIds = qb.build().findIds(0, 50L);
                    repository.removeByIds(billIds);
                } while (billIds.length >= 50L);

                break;
            }
            default: {
                Repository repository = this.owner.directionService;
                long[] op;
                do {

                    // Unlike the bill branch, there is no type or status filter: every employee
                    // activity dated before the cutoff is removed.
                    op = repository.getBox().query(EmployeeActivityEntityInfo.date.less(date)).build().findIds(0, 50L);
                    repository.getBox().remove(op);

                    Log.e("DatabaseMaintenance", "Removed EmployeeActivity: " + op.length);
                } while (op.length >= 50);
                break;
            }
        }
    }
}
