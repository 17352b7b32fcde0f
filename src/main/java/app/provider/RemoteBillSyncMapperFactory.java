/*
 * Dagger factory for RemoteBillSyncMapper. It holds one provider per constructor dependency; on
 * get it resolves six of them and passes the EmployeeActivityService provider through unresolved.
 */
package app.provider;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.db.BillDao;
import app.db.StatusPreparationDao;
import app.kds.sync2.ValueStore;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;

public final class RemoteBillSyncMapperFactory implements Factory {
    /**
     * Field names do not follow the types they supply: sourceProvider gives the BillDao,
     * repositoryProvider the SettingsStorage, helperProvider the StatusPreparationDao,
     * clockProvider the ValueStore, gatewayProvider the BillViewModelStorage and storeProvider the
     * DirectionStorage.
     */
    public final Provider<BillDao> sourceProvider;
    public final Provider<SettingsStorage> repositoryProvider;
    public final Provider<StatusPreparationDao> helperProvider;
    public final Provider<ValueStore> clockProvider;
    public final Provider<BillViewModelStorage> gatewayProvider;
    /**
     * Passed to the mapper as a provider rather than as an instance, so the mapper looks up the
     * service only when it records an activity.
     */
    public final Provider<EmployeeActivityService> serviceProvider;
    public final Provider<DirectionStorage> storeProvider;

    public RemoteBillSyncMapperFactory(Provider<BillDao> sourceProvider,
                                       Provider<SettingsStorage> repositoryProvider,
                                       Provider<StatusPreparationDao> helperProvider,
                                       Provider<ValueStore> clockProvider,
                                       Provider<BillViewModelStorage> gatewayProvider,
                                       Provider<EmployeeActivityService> serviceProvider,
                                       Provider<DirectionStorage> storeProvider) {
        this.sourceProvider = sourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
        this.clockProvider = clockProvider;
        this.gatewayProvider = gatewayProvider;
        this.serviceProvider = serviceProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * Static entry point used in place of the constructor; it only forwards the seven providers in
     * the same order.
     */
    public static RemoteBillSyncMapperFactory create(Provider<BillDao> sourceProvider,
                                                     Provider<SettingsStorage> repositoryProvider,
                                                     Provider<StatusPreparationDao> helperProvider,
                                                     Provider<ValueStore> clockProvider,
                                                     Provider<BillViewModelStorage> gatewayProvider,
                                                     Provider<EmployeeActivityService> serviceProvider,
                                                     Provider<DirectionStorage> storeProvider) {
        return new RemoteBillSyncMapperFactory(sourceProvider, repositoryProvider, helperProvider,
                clockProvider, gatewayProvider, serviceProvider, storeProvider);
    }

    /**
     * Builds a mapper directly from resolved dependencies plus the service provider, in the order
     * the mapper constructor takes them and forwards them to BillBatchImporter.
     */
    public static RemoteBillSyncMapper newInstance(BillDao billDao,
                                                   SettingsStorage settingsStorage,
                                                   StatusPreparationDao statusPreparationDao,
                                                   ValueStore valueStore,
                                                   BillViewModelStorage billViewModelStorage,
                                                   javax.inject.Provider<EmployeeActivityService> serviceProvider,
                                                   DirectionStorage directionStorage) {
        return new RemoteBillSyncMapper(billDao, settingsStorage, statusPreparationDao,
                valueStore, billViewModelStorage, serviceProvider, directionStorage);
    }

    @Override
    public final Object get() {
        // Each call resolves fresh values from the six other providers and builds a new mapper.
        // serviceProvider is passed without get, so no activity service is created here.
        return newInstance(sourceProvider.get(), repositoryProvider.get(), helperProvider.get(),
                clockProvider.get(), gatewayProvider.get(), serviceProvider, storeProvider.get());
    }
}
