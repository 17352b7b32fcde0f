/*
 * Dagger factory that builds a NotificationMapper from a NotificationDao passed as its Repository.
 */
package app.provider;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.db.NotificationDao;

public final class NotificationMapperFactory implements Factory {
    public final Provider<NotificationDao> provider;

    public NotificationMapperFactory(Provider<NotificationDao> provider) {
        this.provider = provider;
    }

    public static NotificationMapperFactory create(Provider<NotificationDao> provider) {
        return new NotificationMapperFactory(provider);
    }

    public static NotificationMapper newInstance(NotificationDao notificationDao) {
        return new NotificationMapper(notificationDao);
    }

    @Override
    public final Object get() {
        // Resolves the DAO on every call, so each get returns a new mapper.
        return newInstance(this.provider.get());
    }
}
