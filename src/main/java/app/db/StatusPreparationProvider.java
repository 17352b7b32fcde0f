/*
 * Dagger factory for StatusPreparationDao. get obtains a UnitOfWork from the injected Provider on
 * every call and passes it to newInstance, which constructs a new DAO bound to
 * StatusPreparation.class. The static newInstance can also be called directly with an existing
 * UnitOfWork.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.StatusPreparation;

import callables.UnitOfWork;

public final class StatusPreparationProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public StatusPreparationProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static StatusPreparationProvider create(Provider<UnitOfWork> provider) {
        return new StatusPreparationProvider(provider);
    }

    public static StatusPreparationDao newInstance(UnitOfWork unitOfWork) {
        return new StatusPreparationDao(StatusPreparation.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
