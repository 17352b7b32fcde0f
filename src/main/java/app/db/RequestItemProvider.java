package app.db;

import com.eldevex.kds.domain.model.RequestItem;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class RequestItemProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public RequestItemProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static RequestItemProvider create(c_2<UnitOfWork> provider) {
        return new RequestItemProvider(provider);
    }

    public static RequestItemDao newInstance(UnitOfWork unitOfWork) {
        return new RequestItemDao(RequestItem.class, unitOfWork);
    }

    /**
     * Each call creates a separate RequestItemDao around the current UnitOfWork from provider.
     * Nothing is kept.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
