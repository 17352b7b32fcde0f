package app.db;

import com.eldevex.kds.domain.model.KDSDirection;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class KDSDirectionProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public KDSDirectionProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static KDSDirectionProvider create(c_2<UnitOfWork> provider) {
        return new KDSDirectionProvider(provider);
    }

    public static KDSDirectionDao newInstance(UnitOfWork unitOfWork) {
        return new KDSDirectionDao(KDSDirection.class, unitOfWork);
    }

    /**
     * Each call creates a separate KDSDirectionDao around the current UnitOfWork from provider,
     * with no reuse.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
