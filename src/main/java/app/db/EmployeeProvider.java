package app.db;

import com.eldevex.kds.domain.model.Employee;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class EmployeeProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public EmployeeProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static EmployeeProvider create(c_2<UnitOfWork> provider) {
        return new EmployeeProvider(provider);
    }

    public static EmployeeDao newInstance(UnitOfWork unitOfWork) {
        return new EmployeeDao(Employee.class, unitOfWork);
    }

    /**
     * Builds a new EmployeeDao on every call from what provider returns. Nothing is cached.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
