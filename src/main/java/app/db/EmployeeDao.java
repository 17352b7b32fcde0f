/*
 * Repository for Employee entities; getAll exposes the inherited list() result under a public
 * name.
 */
package app.db;

import com.eldevex.kds.domain.model.Employee;

import callables.Repository;
import callables.UnitOfWork;

import java.util.List;

public final class EmployeeDao extends Repository<Employee> {
    public EmployeeDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }

    public List<Employee> getAll() {
        return list();
    }
}
