package app.db;

import com.eldevex.kds.domain.model.Application;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class ApplicationProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public ApplicationProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static ApplicationProvider create(c_2<UnitOfWork> provider) {
        return new ApplicationProvider(provider);
    }

    public static ApplicationDao newInstance(UnitOfWork unitOfWork) {
        return new ApplicationDao(Application.class, unitOfWork);
    }

    /**
     * Each call creates a separate ApplicationDao around the current UnitOfWork from provider,
     * with no reuse.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
