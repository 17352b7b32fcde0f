/*
 * Repository for KDSDirection entities, with all behaviour inherited from Repository given the
 * entity class.
 */
package app.db;

import com.eldevex.kds.domain.model.KDSDirection;

import callables.Repository;
import callables.UnitOfWork;

public final class KDSDirectionDao extends Repository<KDSDirection> {
    public KDSDirectionDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }
}
