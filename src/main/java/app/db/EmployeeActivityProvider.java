/*
 * Dagger factory for EmployeeActivityDao. get obtains a UnitOfWork from the injected Provider on
 * every call and passes it to newInstance, which builds a new DAO bound to EmployeeActivity.class.
 * The static newInstance can also be used directly when a UnitOfWork is already at hand.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.EmployeeActivity;

import callables.UnitOfWork;

public final class EmployeeActivityProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public EmployeeActivityProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static EmployeeActivityProvider create(Provider<UnitOfWork> provider) {
        return new EmployeeActivityProvider(provider);
    }

    public static EmployeeActivityDao newInstance(UnitOfWork unitOfWork) {
        return new EmployeeActivityDao(EmployeeActivity.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
