/*
 * Deletes records older than a cutoff, selected by position: sync log entries by creation time
 * (0), bills by last edit date (1), or employee activity entries of type LOG (any other value).
 * The bill and activity branches work in batches of up to 50 ids, querying again from offset 0
 * after each removal until a batch comes back shorter than 50; the sync log branch issues one
 * query and one removal.
 */
package com.eldevex.kds.data_provider.common;

import android.util.Log;


import callables.Repository;

import com.eldevex.kds.domain.model.BillEntityInfo;
import com.eldevex.kds.domain.model.EmployeeActivityEntityInfo;
import com.eldevex.kds.domain.model.EmployeeActivityType;
import com.eldevex.kds.domain.model.SyncLogEntityInfo;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.Date;

/**
 * Removes records older than the given date; the position selects which records are removed.
 */
public final class RecordPurgeTask implements Runnable {

    public final int position;
    public final BaseDataSyncService owner;
    public final Date date;

    public RecordPurgeTask(BaseDataSyncService owner, Date date, int i) {
        this.position = i;
        this.owner = owner;
        this.date = date;
    }

    @Override
    public final void run() {
        switch (this.position) {
            case 0:
                Repository alogrepo = this.owner.logRepository;
                // There is no loop here: whatever this single findIds call with limit 0 returns is
                // removed in one step.
                long[] alogs = alogrepo.getBox().query(SyncLogEntityInfo.createdAt.less(this.date)).build().findIds(0, 0L);
                alogrepo.getBox().remove(alogs);
                break;
            case 1:
                Repository syncRepository = this.owner.syncConfig;
                long[] savesyncIds;
                do {
                    QueryBuilder qb = syncRepository.getBox().query();
                    // Unlike the bill branch of BillPurgeTask, no status filter applies, so any
                    // bill last edited before the cutoff is removed, whatever its status.
                    qb.less(BillEntityInfo.lastEditDate, date);

                    savesyncIds = qb.build().findIds(0, 50L);
                    // Bills are removed through the repository's removeByIds, as in BillPurgeTask,
                    // while the other branches remove through the box.
                    syncRepository.removeByIds(savesyncIds);

                } while (savesyncIds.length >= 50L);
                break;
            default:

                Repository erepo = this.owner.directionService;
                long[] employeeIds;
                do {
                    Box box = erepo.getBox();
                    io.objectbox.query.PropertyQueryCondition dateCondition = EmployeeActivityEntityInfo.date.less(this.date);
                    Property type = EmployeeActivityEntityInfo.type;
                    String logType = EmployeeActivityType.LOG.name();
                    QueryBuilder.StringOrder order = QueryBuilder.StringOrder.CASE_INSENSITIVE;
                    // Only entries whose type equals the LOG constant's name, ignoring case, are
                    // removed; other activity types stay, however old.
                    io.objectbox.query.PropertyQueryCondition typeCondition = type.equal(logType, order);
                    // Both conditions must hold; for example, 70 old LOG entries are removed in
                    // two passes of 50 and 20.
                    employeeIds = box.query(dateCondition.and(typeCondition)).build().findIds(0, 50L);
                    erepo.getBox().remove(employeeIds);

                    Log.e("DatabaseMaintenance", "Removed EmployeeActivity: " + employeeIds.length);
                } while (employeeIds.length >= 50);
                break;
        }
    }
}
