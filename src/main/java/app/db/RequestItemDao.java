/*
 * Repository for RequestItem entities, with all behaviour inherited from Repository given the
 * entity class.
 */
package app.db;

import com.eldevex.kds.domain.model.RequestItem;

import callables.Repository;
import callables.UnitOfWork;

public final class RequestItemDao extends Repository<RequestItem> {
    public RequestItemDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }
}
