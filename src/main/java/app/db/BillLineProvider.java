package app.db;

import com.eldevex.kds.domain.model.BillLine;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class BillLineProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public BillLineProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static BillLineProvider create(c_2<UnitOfWork> provider) {
        return new BillLineProvider(provider);
    }

    public static BillLineDao newInstance(UnitOfWork unitOfWork) {
        return new BillLineDao(BillLine.class, unitOfWork);
    }

    /**
     * Builds a new BillLineDao on every call from what provider returns. Nothing is cached.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
