/*
 * Repository for Direction entities, built from the entity class and a unit of work.
 */
package app.db;

import com.eldevex.kds.domain.model.Direction;

import callables.Repository;
import callables.UnitOfWork;

public final class DirectionDao extends Repository<Direction> {
    public DirectionDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }
}
