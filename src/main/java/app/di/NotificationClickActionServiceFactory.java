/*
 * Supplies the IntentService subclass used for notification click actions. It needs no
 * dependencies: get() returns the NotificationActionService class object, the same Class on every
 * call, and no service instance is created here.
 */
package app.di;

import android.app.IntentService;

import com.eldevex.kds.app.service.NotificationActionService;

import dagger.internal.Factory;

public final class NotificationClickActionServiceFactory implements Factory<Class<? extends IntentService>> {
    public final AppModule module;

    public NotificationClickActionServiceFactory(AppModule module) {
        this.module = module;
    }

    public static NotificationClickActionServiceFactory create(AppModule module) {
        return new NotificationClickActionServiceFactory(module);
    }

    public static Class<? extends IntentService> provideNotificationClickActionIntentService(AppModule instance) {
        return NotificationActionService.class;
    }

    @Override
    public Class<? extends IntentService> get() {
        return provideNotificationClickActionIntentService(module);
    }
}
