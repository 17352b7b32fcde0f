/*
 * Dagger factory for BillMapper that holds one provider for each constructor argument. get
 * resolves six of them at call time and builds a new mapper on each call. It passes the
 * EmployeeActivityService provider itself, so the mapper resolves that service later, on each use.
 * create only wraps the providers; newInstance builds a mapper from values passed in directly.
 * newInstance takes the service as a javax.inject.Provider, and the dagger Provider field fills
 * that parameter when get passes it on.
 */
package app.mapper2;

import app.db.BillDao;
import app.db.StatusPreparationDao;
import app.kds.sync2.ValueStore;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BillMapperFactory implements Factory<BillMapper> {
    public final Provider<BillDao> billDaoProvider;
    public final Provider<SettingsStorage> settingsStorageProvider;
    public final Provider<StatusPreparationDao> fiscalPreparationProcessDaoProvider;
    public final Provider<ValueStore> locationStorageProvider;
    public final Provider<BillViewModelStorage> employeeStorageProvider;
    /**
     * Kept as a provider and never resolved in this class.
     */
    public final Provider<EmployeeActivityService> sessionProvider;
    public final Provider<DirectionStorage> messageStorageProvider;

    public BillMapperFactory(
            Provider<BillDao> billDaoProvider,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<StatusPreparationDao> fiscalPreparationProcessDaoProvider,
            Provider<ValueStore> locationStorageProvider,
            Provider<BillViewModelStorage> employeeStorageProvider,
            Provider<EmployeeActivityService> sessionProvider,
            Provider<DirectionStorage> messageStorageProvider
    ) {
        // The fields keep the providers unresolved until get is called.
        this.billDaoProvider = billDaoProvider;
        this.settingsStorageProvider = settingsStorageProvider;
        this.fiscalPreparationProcessDaoProvider = fiscalPreparationProcessDaoProvider;
        this.locationStorageProvider = locationStorageProvider;
        this.employeeStorageProvider = employeeStorageProvider;
        this.sessionProvider = sessionProvider;
        this.messageStorageProvider = messageStorageProvider;
    }

    public static BillMapperFactory create(
            Provider<BillDao> billDaoProvider,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<StatusPreparationDao> fiscalPreparationProcessDaoProvider,
            Provider<ValueStore> locationStorageProvider,
            Provider<BillViewModelStorage> employeeStorageProvider,
            Provider<EmployeeActivityService> sessionProvider,
            Provider<DirectionStorage> messageStorageProvider
    ) {
        return new BillMapperFactory(
                billDaoProvider,
                settingsStorageProvider,
                fiscalPreparationProcessDaoProvider,
                locationStorageProvider,
                employeeStorageProvider,
                sessionProvider,
                messageStorageProvider);
    }

    /**
     * The argument order follows BillMapper's constructor exactly. The mapper passes all seven
     * values to its base and also keeps the service provider for itself.
     */
    public static BillMapper newInstance(
            BillDao billDaoProvider,
            SettingsStorage settingsStorageProvider,
            StatusPreparationDao fiscalPreparationProcessDaoProvider,
            ValueStore locationStorageProvider,
            BillViewModelStorage employeeStorageProvider,
            javax.inject.Provider<EmployeeActivityService> sessionProvider,
            DirectionStorage messageStorageProvider
    ) {
        return new BillMapper(billDaoProvider,
                settingsStorageProvider,
                fiscalPreparationProcessDaoProvider,
                locationStorageProvider,
                employeeStorageProvider,
                sessionProvider,
                messageStorageProvider);
    }

    @Override
    public final BillMapper get() {
        // Each call asks every provider again, so whether the mapper shares DAOs or storages with
        // other objects depends on how those providers are scoped.
        return newInstance(billDaoProvider.get(),
                settingsStorageProvider.get(),
                fiscalPreparationProcessDaoProvider.get(),
                locationStorageProvider.get(),
                employeeStorageProvider.get(),
                sessionProvider,
                messageStorageProvider.get()
        );
    }
}
