/*
 * Dagger factory that builds a new NotificationMapper on each get, from a NotificationDao freshly
 * taken from its provider. newInstance builds one from a DAO passed in directly, with no caching
 * in either path.
 */
package app.mapper2;

import app.db.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationMapperFactory implements Factory<NotificationMapper> {
    public final Provider<NotificationDao> instanceProvider;

    public NotificationMapperFactory(Provider<NotificationDao> instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    public static NotificationMapperFactory create(Provider<NotificationDao> dao) {
        return new NotificationMapperFactory(dao);
    }

    public static NotificationMapper newInstance(NotificationDao dao) {
        return new NotificationMapper(dao);
    }

    @Override
    public final NotificationMapper get() {
        return newInstance(instanceProvider.get());
    }
}
