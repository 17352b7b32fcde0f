/*
 * Repository for BillLine entities, built from the entity class and a unit of work.
 */
package app.db;

import com.eldevex.kds.domain.model.BillLine;

import callables.Repository;
import callables.UnitOfWork;

public final class BillLineDao extends Repository<BillLine> {
    public BillLineDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }
}
