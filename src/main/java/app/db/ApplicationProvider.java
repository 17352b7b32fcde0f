/*
 * Dagger factory for ApplicationDao. Each get call asks the injected Provider for a UnitOfWork and
 * passes it to newInstance, which builds a new DAO bound to Application.class.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.Application;

import callables.UnitOfWork;

public final class ApplicationProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public ApplicationProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static ApplicationProvider create(Provider<UnitOfWork> provider) {
        return new ApplicationProvider(provider);
    }

    /**
     * Callers that already hold a UnitOfWork can build the DAO here without going through a
     * Provider.
     */
    public static ApplicationDao newInstance(UnitOfWork unitOfWork) {
        return new ApplicationDao(Application.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
