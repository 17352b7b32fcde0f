/*
 * Dagger factory for NotificationDao. get takes a UnitOfWork from the injected Provider, and
 * newInstance passes only that unit of work, because the DAO fixes its entity class on its own.
 */
package app.db;

import dagger.internal.Factory;
import javax.inject.Provider;
import callables.UnitOfWork;

public final class NotificationProvider implements Factory {
    public final Provider<UnitOfWork> provider;

    public NotificationProvider(Provider<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static NotificationProvider create(Provider<UnitOfWork> provider) {
        return new NotificationProvider(provider);
    }

    public static NotificationDao newInstance(UnitOfWork unitOfWork) {
        return new NotificationDao(unitOfWork);
    }

    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
