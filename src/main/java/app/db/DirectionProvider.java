package app.db;

import com.eldevex.kds.domain.model.Direction;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class DirectionProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public DirectionProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static DirectionProvider create(c_2<UnitOfWork> provider) {
        return new DirectionProvider(provider);
    }

    public static DirectionDao newInstance(UnitOfWork unitOfWork) {
        return new DirectionDao(Direction.class, unitOfWork);
    }

    /**
     * Builds a new DirectionDao on every call from what provider returns. Nothing is cached.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
