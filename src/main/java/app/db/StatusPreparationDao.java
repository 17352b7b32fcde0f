/*
 * Repository for StatusPreparation entities, with all behaviour inherited from Repository given
 * the entity class.
 */
package app.db;

import com.eldevex.kds.domain.model.StatusPreparation;

import callables.Repository;
import callables.UnitOfWork;

public final class StatusPreparationDao extends Repository<StatusPreparation> {
    public StatusPreparationDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }
}
