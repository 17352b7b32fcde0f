/*
 * Repository for EmployeeActivity entities, with all behaviour inherited from Repository given the
 * entity class.
 */
package app.db;

import com.eldevex.kds.domain.model.EmployeeActivity;

import callables.Repository;
import callables.UnitOfWork;

public final class EmployeeActivityDao extends Repository<EmployeeActivity> {
    public EmployeeActivityDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }
}
