/*
 * Dagger factory that builds a DeviceService from eight providers. get() resolves every provider
 * and calls newInstance, which forwards the values straight to the DeviceService constructor, so
 * each get() call creates a new instance. create and newInstance offer the same two steps as
 * static methods.
 */
package com.eldevex.kds.app.service;

import android.content.Context;

import app.kds.sync2.SyncListener;
import app.kds.sync2.PrinterFactory;
import app.kds.sync2.TableState;
import app.usecase.SavePrinterUseCase;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.service.TaskService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory2 implements Factory<DeviceService> {
    public final Provider<SavePrinterUseCase> serverProvider;
    public final Provider<Context> appContextProvider;
    public final Provider<Context> contextProvider;
    public final Provider<TaskService> syncProvider;
    public final Provider<TableState> sessionProvider;
    public final Provider<PrinterFactory> prefsProvider;
    public final Provider<SyncListener> propsProvider;
    public final Provider<PrinterStorage> storageProvider;

    /**
     * Two providers share the Context type, so only position tells contextProvider (first) from
     * appContextProvider (last). Swapping them still compiles but hands DeviceService the wrong
     * context.
     */
    public ServiceFactory2(Provider<Context> contextProvider, Provider<PrinterStorage> storageProvider, Provider<SyncListener> propsProvider, Provider<PrinterFactory> prefsProvider, Provider<TableState> sessionProvider, Provider<TaskService> syncProvider, Provider<SavePrinterUseCase> serverProvider, Provider<Context> appContextProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.propsProvider = propsProvider;
        this.prefsProvider = prefsProvider;
        this.sessionProvider = sessionProvider;
        this.syncProvider = syncProvider;
        this.serverProvider = serverProvider;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public DeviceService get() {
        // Arguments follow the constructor order, not the field order: context, printer storage,
        // sync listener, printer factory, session, task service, save-printer use case, app
        // context.
        return ServiceFactory2.newInstance(this.contextProvider.get(), this.storageProvider.get(), this.propsProvider.get(), this.prefsProvider.get(), this.sessionProvider.get(), this.syncProvider.get(), this.serverProvider.get(), this.appContextProvider.get());
    }

    public static ServiceFactory2 create(Provider<Context> provider, Provider<PrinterStorage> provider2, Provider<SyncListener> provider3, Provider<PrinterFactory> provider4, Provider<TableState> provider5, Provider<TaskService> provider6, Provider<SavePrinterUseCase> provider7, Provider<Context> provider8) {
        return new ServiceFactory2(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * The same order goes to the DeviceService constructor. The parameter names here differ from
     * their types; for example, the SyncListener arrives as deviceRepository.
     */
    public static DeviceService newInstance(Context context, PrinterStorage printerStorage, SyncListener deviceRepository, PrinterFactory printerFactory, TableState session, TaskService deviceSyncService, SavePrinterUseCase savePrinterUseCase, Context appContext) {
        return new DeviceService(context, printerStorage, deviceRepository, printerFactory, session, deviceSyncService, savePrinterUseCase, appContext);
    }
}
