package app.db;

import com.eldevex.kds.domain.model.StatusPreparation;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class StatusPreparationProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public StatusPreparationProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static StatusPreparationProvider create(c_2<UnitOfWork> provider) {
        return new StatusPreparationProvider(provider);
    }

    public static StatusPreparationDao newInstance(UnitOfWork unitOfWork) {
        return new StatusPreparationDao(StatusPreparation.class, unitOfWork);
    }

    /**
     * Each call wraps the current provider UnitOfWork in a new StatusPreparationDao, and no
     * instance is reused.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
