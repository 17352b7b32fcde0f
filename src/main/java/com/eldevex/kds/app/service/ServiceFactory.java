package com.eldevex.kds.app.service;

import android.app.IntentService;
import android.content.Context;

/**
 * Every get() builds a new NotificationHelper from the current provider values, so instances are
 * not shared between calls.
 */
public final class ServiceFactory implements z7.b_2<NotificationHelper> {
    public final z7.c_2<Context> contextProvider;
    public final z7.c_2<Class<? extends IntentService>> serviceClassProvider;

    /**
     * Argument order: the service-class provider comes first, the context provider second.
     */
    public static ServiceFactory create(z7.c_2<Class<? extends IntentService>> notificationServiceClassProvider, z7.c_2<Context> contextProvider) {
        return new ServiceFactory(notificationServiceClassProvider, contextProvider);
    }

    public static NotificationHelper newInstance(Class<? extends IntentService> notificationServiceClass, Context context) {
        return new NotificationHelper(notificationServiceClass, context);
    }

    public ServiceFactory(z7.c_2<Class<? extends IntentService>> notificationServiceClassProvider, z7.c_2<Context>  contextProvider) {
        this.serviceClassProvider = notificationServiceClassProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationHelper get() {
        return newInstance(this.serviceClassProvider.get(), this.contextProvider.get());
    }
}
