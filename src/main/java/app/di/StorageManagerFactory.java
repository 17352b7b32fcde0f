/*
 * Assembles StorageBootstrap from six storages: printer, direction, settings, bill view model,
 * employee and item. get() resolves each provider, so building the bootstrap builds every storage
 * it holds, and storageManager reorders them into the constructor's order. Dependencies that a
 * storage holds lazily stay unresolved until that storage asks for them.
 */
package app.di;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.ItemStorage;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.persistence.storage.StorageBootstrap;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the StorageBootstrap that receives all six storages. taskStorageProvider supplies an
 * EmployeeStorage, not a task storage.
 */
public final class StorageManagerFactory implements Factory<StorageBootstrap> {
    public final AppModule module;
    public final Provider<PrinterStorage> printerStorageProvider;
    public final Provider<DirectionStorage> directionStorageProvider;
    public final Provider<SettingsStorage> settingStorageProvider;
    /**
     * orderStorageProvider yields BillViewModelStorage.
     */
    public final Provider<BillViewModelStorage> orderStorageProvider;
    public final Provider<EmployeeStorage> taskStorageProvider;
    public final Provider<ItemStorage> itemStorageProvider;

    public StorageManagerFactory(AppModule module,
                                 Provider<PrinterStorage> printerStorageProvider,
                                 Provider<DirectionStorage> directionStorageProvider,
                                 Provider<SettingsStorage> settingStorageProvider,
                                 Provider<BillViewModelStorage> orderStorageProvider,
                                 Provider<EmployeeStorage> taskStorageProvider, Provider<ItemStorage> itemStorageProvider) {
        this.module = module;
        this.printerStorageProvider = printerStorageProvider;
        this.directionStorageProvider = directionStorageProvider;
        this.settingStorageProvider = settingStorageProvider;
        this.orderStorageProvider = orderStorageProvider;
        this.taskStorageProvider = taskStorageProvider;
        this.itemStorageProvider = itemStorageProvider;
    }

    public static StorageManagerFactory create(AppModule module,
                                               Provider<PrinterStorage> printerStorageProvider, Provider<DirectionStorage> directionStorageProvider,
                                               Provider<SettingsStorage> settingStorageProvider,
                                               Provider<BillViewModelStorage> orderStorageProvider, Provider<EmployeeStorage> taskStorageProvider,
                                               Provider<ItemStorage> itemStorageProvider) {
        return new StorageManagerFactory(module, printerStorageProvider, directionStorageProvider,
                settingStorageProvider, orderStorageProvider, taskStorageProvider,
                itemStorageProvider);
    }

    /**
     * Parameters arrive with the printer storage first, but the constructor call below puts the
     * direction storage first.
     */
    public static StorageBootstrap storageManager(AppModule instance,
                                                     PrinterStorage printerStorage, DirectionStorage directionStorage,
                                                     SettingsStorage settingStorage, BillViewModelStorage orderStorage,
                                                     EmployeeStorage taskStorage, ItemStorage itemStorage) {
        // StorageBootstrap's argument order is direction, settings, order, employee, printer,
        // item. When editing, match each argument to its type rather than to its position in this
        // method.
        return new StorageBootstrap(directionStorage, settingStorage, orderStorage, taskStorage,
                printerStorage, itemStorage);
    }

    @Override
    public StorageBootstrap get() {
        // Providers are resolved in argument order: printer storage first, then direction,
        // settings, order, employee and item. Any side effects of building a storage happen in
        // that order.
        return storageManager(module, printerStorageProvider.get(), directionStorageProvider.get(),
                settingStorageProvider.get(), orderStorageProvider.get(), taskStorageProvider.get(),
                itemStorageProvider.get());
    }
}
