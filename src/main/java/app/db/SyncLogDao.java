/*
 * Repository for SyncLog entities, built from the entity class and a unit of work.
 */
package app.db;

import com.eldevex.kds.domain.model.SyncLog;

import callables.Repository;
import callables.UnitOfWork;

public final class SyncLogDao extends Repository<SyncLog> {
    public SyncLogDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }
}
