/*
 * Repository for Application entities, built from the entity class and a unit of work; all
 * behaviour is inherited from Repository.
 */
package app.db;

import com.eldevex.kds.domain.model.Application;

import callables.Repository;
import callables.UnitOfWork;

public final class ApplicationDao extends Repository<Application> {
    public ApplicationDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }
}
