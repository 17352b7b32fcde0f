/*
 * Dagger factory for EmployeeDao. Each get call takes a UnitOfWork from the injected Provider and
 * passes it to newInstance, which constructs a new DAO bound to Employee.class, so no instance is
 * shared between calls.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.Employee;

import callables.UnitOfWork;

public final class EmployeeProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public EmployeeProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static EmployeeProvider create(Provider<UnitOfWork> provider) {
        return new EmployeeProvider(provider);
    }

    public static EmployeeDao newInstance(UnitOfWork unitOfWork) {
        return new EmployeeDao(Employee.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
