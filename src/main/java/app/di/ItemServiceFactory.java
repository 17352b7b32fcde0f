/*
 * Builds a RequestSender for injection from four DAOs and a RemoteApi. The component calls create
 * once with providers. Each get() then pulls one value from every provider and hands them to the
 * static requestItemService, which constructs a new RequestSender. The static method can also be
 * called directly with values that are already resolved.
 */
package app.di;

import app.kds.sync2.RemoteApi;
import app.db.EmployeeActivityDao;
import app.db.NotificationDao;
import app.db.PrinterDao;
import app.db.RequestItemDao;

import com.eldevex.kds.data.service.RequestSender;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ItemServiceFactory implements Factory<RequestSender> {
    public final AppModule module;
    /**
     * Field names don't match their types: itemDaoProvider yields a PrinterDao, configProvider a
     * RequestItemDao, itemStorageProvider an EmployeeActivityDao, venueStorageProvider a RemoteApi
     * and networkProvider a NotificationDao, so wire by type.
     */
    public final Provider<PrinterDao> itemDaoProvider;
    public final Provider<RequestItemDao> configProvider;
    public final Provider<EmployeeActivityDao> itemStorageProvider;
    public final Provider<RemoteApi> venueStorageProvider;
    public final Provider<NotificationDao> networkProvider;

    public ItemServiceFactory(AppModule module, Provider<PrinterDao> itemDaoProvider,
                              Provider<RequestItemDao> configProvider,
                              Provider<EmployeeActivityDao> itemStorageProvider, Provider<RemoteApi> venueStorageProvider,
                              Provider<NotificationDao> networkProvider) {
        this.module = module;
        this.itemDaoProvider = itemDaoProvider;
        this.configProvider = configProvider;
        this.itemStorageProvider = itemStorageProvider;
        this.venueStorageProvider = venueStorageProvider;
        this.networkProvider = networkProvider;
    }

    public static ItemServiceFactory create(AppModule module,
                                            Provider<PrinterDao> itemDaoProvider, Provider<RequestItemDao> configProvider,
                                            Provider<EmployeeActivityDao> itemStorageProvider, Provider<RemoteApi> venueStorageProvider,
                                            Provider<NotificationDao> networkProvider) {
        return new ItemServiceFactory(module, itemDaoProvider, configProvider, itemStorageProvider,
                venueStorageProvider, networkProvider);
    }

    public static RequestSender requestItemService(AppModule instance, PrinterDao itemDao,
                                                   RequestItemDao config, EmployeeActivityDao itemStorage, RemoteApi venueStorage,
                                                   NotificationDao network) {
        // RequestSender receives its arguments in a different order from this method's parameters:
        // RequestItemDao, NotificationDao, EmployeeActivityDao, PrinterDao, then RemoteApi. Keep
        // that order if the parameters change.
        return new RequestSender(config, network, itemStorage, itemDao, venueStorage);
    }

    @Override
    public RequestSender get() {
        // Every call resolves all five providers and builds a new RequestSender. Whether the DAOs
        // themselves are shared depends on how those providers are bound.
        return requestItemService(module, itemDaoProvider.get(), configProvider.get(),
                itemStorageProvider.get(), venueStorageProvider.get(), networkProvider.get());
    }
}
