package app.db;

import callables.UnitOfWork;
import z7.b_2;
import z7.c_2;

public final class NotificationProvider implements b_2 {
    public final c_2<UnitOfWork> provider;

    public NotificationProvider(c_2<UnitOfWork> provider) {
        this.provider = provider;
    }

    public static NotificationProvider create(c_2<UnitOfWork> provider) {
        return new NotificationProvider(provider);
    }

    public static NotificationDao newInstance(UnitOfWork unitOfWork) {
        return new NotificationDao(unitOfWork);
    }

    /**
     * Each call returns a new NotificationDao over the current UnitOfWork from provider.
     */
    @Override
    public Object get() {
        return newInstance(this.provider.get());
    }
}
