/*
 * Dagger factory for NotificationHandler. The constructor and create keep six providers, and get
 * draws one value from each, in field order, and builds a new handler per call through
 * newInstance.
 */
package com.eldevex.kds.data.service;

import app.db.NotificationDao;
import app.kds.sync2.BillSource;
import app.kds.sync2.RequestHandler;
import app.kds.sync2.TableState;

public final class NotificationHandlerFactory implements dagger.internal.Factory {
    /**
     * Each provider feeds the constructor argument at the same position: the NotificationDao,
     * TableState, TaskService, RequestSender, RequestHandler and BillSource. The handler stores
     * these as eventBus, configStore, syncService, terminalSource, notificationStore and clock.
     */
    public final javax.inject.Provider<NotificationDao> eventBusProvider;
    public final javax.inject.Provider<TableState> configStoreProvider;
    public final javax.inject.Provider<TaskService> syncServiceProvider;
    public final javax.inject.Provider<RequestSender> terminalSourceProvider;
    public final javax.inject.Provider<RequestHandler> notificationStoreProvider;
    public final javax.inject.Provider<BillSource> clockProvider;

    public NotificationHandlerFactory(javax.inject.Provider<NotificationDao> provider, javax.inject.Provider<TableState> provider2, javax.inject.Provider<TaskService> provider3, javax.inject.Provider<RequestSender> provider4, javax.inject.Provider<RequestHandler> provider5, javax.inject.Provider<BillSource> provider6) {
        this.eventBusProvider = provider;
        this.configStoreProvider = provider2;
        this.syncServiceProvider = provider3;
        this.terminalSourceProvider = provider4;
        this.notificationStoreProvider = provider5;
        this.clockProvider = provider6;
    }

    public static NotificationHandlerFactory create(javax.inject.Provider<NotificationDao> provider, javax.inject.Provider<TableState> provider2, javax.inject.Provider<TaskService> provider3, javax.inject.Provider<RequestSender> provider4, javax.inject.Provider<RequestHandler> provider5, javax.inject.Provider<BillSource> provider6) {
        return new NotificationHandlerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Usable without providers when the six values are already at hand; it passes them through
     * unchanged, in constructor order.
     */
    public static NotificationHandler newInstance(NotificationDao eventBus, TableState configStore, TaskService syncService, RequestSender terminalSource, RequestHandler notificationStore, BillSource clock) {
        return new NotificationHandler(eventBus, configStore, syncService, terminalSource, notificationStore, clock);
    }

    @Override
    public final Object get() {
        // Nothing is cached, so whatever each provider returns on this call goes into the new
        // handler.
        return newInstance(eventBusProvider.get(), configStoreProvider.get(), syncServiceProvider.get(), terminalSourceProvider.get(), notificationStoreProvider.get(), clockProvider.get());
    }
}
