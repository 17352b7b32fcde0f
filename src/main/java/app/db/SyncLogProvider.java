/*
 * Dagger factory for SyncLogDao. get takes a UnitOfWork from the injected Provider on every call
 * and passes it to newInstance, which builds a new DAO bound to SyncLog.class.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.eldevex.kds.domain.model.SyncLog;

import callables.UnitOfWork;

public final class SyncLogProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public SyncLogProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static SyncLogProvider create(Provider<UnitOfWork> provider) {
        return new SyncLogProvider(provider);
    }

    public static SyncLogDao newInstance(UnitOfWork unitOfWork) {
        return new SyncLogDao(SyncLog.class, unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
