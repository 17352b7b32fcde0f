/*
 * Dagger factory for StatusPreparationRequestDao. Each get call fetches a UnitOfWork from the
 * injected Provider and passes it to newInstance, which constructs a new DAO bound to
 * StatusPreparationRequest.class, so every call returns a separate instance with its own paging
 * queries.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.StatusPreparationRequest;

import callables.UnitOfWork;

public final class StatusPreparationRequestProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public StatusPreparationRequestProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static StatusPreparationRequestProvider create(Provider<UnitOfWork> provider) {
        return new StatusPreparationRequestProvider(provider);
    }

    public static StatusPreparationRequestDao newInstance(UnitOfWork unitOfWork) {
        return new StatusPreparationRequestDao(StatusPreparationRequest.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
