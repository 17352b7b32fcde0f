package app.provider;

import app.db.BillDao;
import app.db.StatusPreparationDao;
import app.kds.sync2.ValueStore;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;

/**
 * Builds a RemoteBillSyncMapper from seven providers. Every get() resolves six of them anew and
 * returns a fresh mapper, so nothing is cached between calls.
 */
public final class RemoteBillSyncMapperFactory implements z7.b_2 {
    public final z7.c_2<BillDao> sourceProvider;
    public final z7.c_2<SettingsStorage> repositoryProvider;
    public final z7.c_2<StatusPreparationDao> helperProvider;
    public final z7.c_2<ValueStore> clockProvider;
    public final z7.c_2<BillViewModelStorage> gatewayProvider;
    public final z7.c_2<EmployeeActivityService> serviceProvider;
    public final z7.c_2<DirectionStorage> storeProvider;

    /**
     * Only stores the providers. Nothing is resolved until get() is called.
     */
    public RemoteBillSyncMapperFactory(z7.c_2<BillDao> sourceProvider,
                                       z7.c_2<SettingsStorage> repositoryProvider,
                                       z7.c_2<StatusPreparationDao> helperProvider,
                                       z7.c_2<ValueStore> clockProvider,
                                       z7.c_2<BillViewModelStorage> gatewayProvider,
                                       z7.c_2<EmployeeActivityService> serviceProvider,
                                       z7.c_2<DirectionStorage> storeProvider) {
        this.sourceProvider = sourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
        this.clockProvider = clockProvider;
        this.gatewayProvider = gatewayProvider;
        this.serviceProvider = serviceProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * Static shortcut for the constructor, taking the same seven providers in the same order.
     */
    public static RemoteBillSyncMapperFactory create(z7.c_2<BillDao> sourceProvider,
                                                     z7.c_2<SettingsStorage> repositoryProvider,
                                                     z7.c_2<StatusPreparationDao> helperProvider,
                                                     z7.c_2<ValueStore> clockProvider,
                                                     z7.c_2<BillViewModelStorage> gatewayProvider,
                                                     z7.c_2<EmployeeActivityService> serviceProvider,
                                                     z7.c_2<DirectionStorage> storeProvider) {
        return new RemoteBillSyncMapperFactory(sourceProvider, repositoryProvider, helperProvider,
                clockProvider, gatewayProvider, serviceProvider, storeProvider);
    }

    /**
     * Builds a mapper directly from resolved dependencies. The parameter order must match the
     * RemoteBillSyncMapper constructor, because every slot but the service provider is a distinct
     * type.
     */
    public static RemoteBillSyncMapper newInstance(BillDao billDao,
                                                   SettingsStorage settingsStorage,
                                                   StatusPreparationDao statusPreparationDao,
                                                   ValueStore valueStore,
                                                   BillViewModelStorage billViewModelStorage,
                                                   d8.a_2<EmployeeActivityService> serviceProvider,
                                                   DirectionStorage directionStorage) {
        return new RemoteBillSyncMapper(billDao, settingsStorage, statusPreparationDao,
                valueStore, billViewModelStorage, serviceProvider, directionStorage);
    }

    /**
     * The service provider is passed through without calling get() on it. The mapper resolves it
     * only when a bill is updated.
     */
    @Override
    public final Object get() {
        return newInstance(sourceProvider.get(), repositoryProvider.get(), helperProvider.get(),
                clockProvider.get(), gatewayProvider.get(), serviceProvider, storeProvider.get());
    }
}
