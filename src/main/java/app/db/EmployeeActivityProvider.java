package app.db;

import com.eldevex.kds.domain.model.EmployeeActivity;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class EmployeeActivityProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public EmployeeActivityProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static EmployeeActivityProvider create(c_2<UnitOfWork> provider) {
        return new EmployeeActivityProvider(provider);
    }

    public static EmployeeActivityDao newInstance(UnitOfWork unitOfWork) {
        return new EmployeeActivityDao(EmployeeActivity.class, unitOfWork);
    }

    /**
     * Each call creates a separate EmployeeActivityDao around the UnitOfWork that provider
     * supplies. No instance is kept.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
