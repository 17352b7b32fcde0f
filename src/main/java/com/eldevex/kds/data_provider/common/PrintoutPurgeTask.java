/*
 * Deletes records older than a cutoff in batches of up to 50: order printouts by creation time for
 * position 0, and status preparation records by last edit date for any other position. Each batch
 * queries again from offset 0 because the ids just removed no longer match, and each batch's count
 * is logged.
 */
package com.eldevex.kds.data_provider.common;

import android.util.Log;

import com.eldevex.kds.domain.model.OrderPrintoutEntityInfo;
import com.eldevex.kds.domain.model.StatusPreparationEntityInfo;

import callables.Repository;

import io.objectbox.query.QueryBuilder;

import java.util.Date;

/**
 * Removes records older than the given date in batches; the position selects which records are removed.
 */
public final class PrintoutPurgeTask implements Runnable {
    public final int position;
    public final BaseDataSyncService owner;
    public final Date date;

    public PrintoutPurgeTask(BaseDataSyncService owner, Date date, int i) {
        this.position = i;
        this.owner = owner;
        this.date = date;
    }

    @Override
    public final void run() {
        switch (this.position) {
            case 0:

                Repository repository = this.owner.pointOfSaleService;
                long[] op;
                do {
                    QueryBuilder qb = repository.getBox().query(OrderPrintoutEntityInfo.createdAt.less(date));
                    // With 130 old printouts the passes remove 50, 50 and 30, and the loop ends on
                    // the first batch shorter than 50.
                    op = qb.build().findIds(0, 50L);
                    repository.getBox().remove(op);

                    Log.e("DatabaseMaintenance", "Removed OrderPrintout: " + op.length);
                } while (op.length >= 50);
                break;
            default:

                Repository drepository = this.owner.billService;
                long[] preptimes;
                do {
                    // The comparison is strict, so a record last edited exactly at the cutoff
                    // survives.
                    QueryBuilder qb = drepository.getBox().query(StatusPreparationEntityInfo.lastEditDate.less(date));
                    preptimes = qb.build().findIds(0, 50L);
                    drepository.getBox().remove(preptimes);

                    Log.e("DatabaseMaintenance", "Removed StatusPreparation: " + preptimes.length);
                } while (preptimes.length >= 50);
                break;
        }

    }
}
