package app.db;

import com.eldevex.kds.domain.model.StatusPreparationRequest;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class StatusPreparationRequestProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public StatusPreparationRequestProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static StatusPreparationRequestProvider create(c_2<UnitOfWork> provider) {
        return new StatusPreparationRequestProvider(provider);
    }

    public static StatusPreparationRequestDao newInstance(UnitOfWork unitOfWork) {
        return new StatusPreparationRequestDao(StatusPreparationRequest.class, unitOfWork);
    }

    /**
     * Each call returns a fresh StatusPreparationRequestDao built on whatever UnitOfWork provider
     * supplies at that moment. Nothing is cached.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
