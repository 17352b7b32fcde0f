/*
 * Dagger factory for DirectionDao. Each get call fetches a UnitOfWork from the injected Provider
 * and passes it to newInstance, which constructs a new DAO bound to Direction.class, so every call
 * returns a separate instance.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.Direction;

import callables.UnitOfWork;

public final class DirectionProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public DirectionProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static DirectionProvider create(Provider<UnitOfWork> provider) {
        return new DirectionProvider(provider);
    }

    public static DirectionDao newInstance(UnitOfWork unitOfWork) {
        return new DirectionDao(Direction.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
