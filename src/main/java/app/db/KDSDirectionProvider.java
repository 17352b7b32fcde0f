/*
 * Dagger factory for KDSDirectionDao. Each get call takes a UnitOfWork from the injected Provider
 * and passes it to newInstance, which constructs a new DAO bound to KDSDirection.class, so every
 * call returns a distinct DAO.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.KDSDirection;

import callables.UnitOfWork;

public final class KDSDirectionProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public KDSDirectionProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static KDSDirectionProvider create(Provider<UnitOfWork> provider) {
        return new KDSDirectionProvider(provider);
    }

    public static KDSDirectionDao newInstance(UnitOfWork unitOfWork) {
        return new KDSDirectionDao(KDSDirection.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
