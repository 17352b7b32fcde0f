package app.db;

import com.eldevex.kds.domain.model.SyncLog;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class SyncLogProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public SyncLogProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static SyncLogProvider create(c_2<UnitOfWork> provider) {
        return new SyncLogProvider(provider);
    }

    public static SyncLogDao newInstance(UnitOfWork unitOfWork) {
        return new SyncLogDao(SyncLog.class, unitOfWork);
    }

    /**
     * Builds a new SyncLogDao on every call from what provider returns. Nothing is cached.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
