/*
 * Dagger factory for RequestItemDao. get obtains a UnitOfWork from the injected Provider on every
 * call and passes it to newInstance, which constructs a new DAO bound to RequestItem.class, so no
 * instance is reused between calls.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.RequestItem;

import callables.UnitOfWork;

public final class RequestItemProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public RequestItemProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static RequestItemProvider create(Provider<UnitOfWork> provider) {
        return new RequestItemProvider(provider);
    }

    public static RequestItemDao newInstance(UnitOfWork unitOfWork) {
        return new RequestItemDao(RequestItem.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
