/*
 * Dagger Factory that builds a new NotificationHelper on each get(). It resolves the IntentService
 * class and the Context from their providers at call time, so each call yields a fresh helper.
 * newInstance builds a helper directly from ready values.
 */
package com.eldevex.kds.app.service;

import android.app.IntentService;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<NotificationHelper> {
    public final Provider<Context> contextProvider;
    public final Provider<Class<? extends IntentService>> serviceClassProvider;

    /**
     * The service class provider comes first and the context provider second, matching the
     * constructor's order.
     */
    public static ServiceFactory create(Provider<Class<? extends IntentService>> notificationServiceClassProvider, Provider<Context> contextProvider) {
        return new ServiceFactory(notificationServiceClassProvider, contextProvider);
    }

    /**
     * Skips the providers, so callers must supply both values themselves.
     */
    public static NotificationHelper newInstance(Class<? extends IntentService> notificationServiceClass, Context context) {
        return new NotificationHelper(notificationServiceClass, context);
    }

    public ServiceFactory(Provider<Class<? extends IntentService>> notificationServiceClassProvider, Provider<Context>  contextProvider) {
        this.serviceClassProvider = notificationServiceClassProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationHelper get() {
        return newInstance(this.serviceClassProvider.get(), this.contextProvider.get());
    }
}
