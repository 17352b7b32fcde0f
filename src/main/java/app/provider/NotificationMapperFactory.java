package app.provider;

import app.db.NotificationDao;

/**
 * Each get() resolves the DAO provider again and returns a new NotificationMapper, with nothing
 * cached.
 */
public final class NotificationMapperFactory implements z7.b_2 {
    public final z7.c_2<NotificationDao> provider;

    public NotificationMapperFactory(z7.c_2<NotificationDao> provider) {
        this.provider = provider;
    }

    public static NotificationMapperFactory create(z7.c_2<NotificationDao> provider) {
        return new NotificationMapperFactory(provider);
    }

    public static NotificationMapper newInstance(NotificationDao notificationDao) {
        return new NotificationMapper(notificationDao);
    }

    @Override
    public final Object get() {
        return newInstance(this.provider.get());
    }
}
