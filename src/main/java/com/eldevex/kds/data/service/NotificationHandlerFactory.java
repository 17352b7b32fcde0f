package com.eldevex.kds.data.service;

import app.db.NotificationDao;
import app.kds.sync2.BillSource;
import app.kds.sync2.RequestHandler;
import app.kds.sync2.TableState;

public final class NotificationHandlerFactory implements z7.b_2 {
    public final z7.c_2<NotificationDao> eventBusProvider;
    public final z7.c_2<TableState> configStoreProvider;
    public final z7.c_2<TaskService> syncServiceProvider;
    public final z7.c_2<RequestSender> terminalSourceProvider;
    public final z7.c_2<RequestHandler> notificationStoreProvider;
    public final z7.c_2<BillSource> clockProvider;

    public NotificationHandlerFactory(z7.c_2<NotificationDao> provider, z7.c_2<TableState> provider2, z7.c_2<TaskService> provider3, z7.c_2<RequestSender> provider4, z7.c_2<RequestHandler> provider5, z7.c_2<BillSource> provider6) {
        this.eventBusProvider = provider;
        this.configStoreProvider = provider2;
        this.syncServiceProvider = provider3;
        this.terminalSourceProvider = provider4;
        this.notificationStoreProvider = provider5;
        this.clockProvider = provider6;
    }

    public static NotificationHandlerFactory create(z7.c_2<NotificationDao> provider, z7.c_2<TableState> provider2, z7.c_2<TaskService> provider3, z7.c_2<RequestSender> provider4, z7.c_2<RequestHandler> provider5, z7.c_2<BillSource> provider6) {
        return new NotificationHandlerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static NotificationHandler newInstance(NotificationDao eventBus, TableState configStore, TaskService syncService, RequestSender terminalSource, RequestHandler notificationStore, BillSource clock) {
        return new NotificationHandler(eventBus, configStore, syncService, terminalSource, notificationStore, clock);
    }

    @Override
    public final Object get() {
        return newInstance(eventBusProvider.get(), configStoreProvider.get(), syncServiceProvider.get(), terminalSourceProvider.get(), notificationStoreProvider.get(), clockProvider.get());
    }
}
