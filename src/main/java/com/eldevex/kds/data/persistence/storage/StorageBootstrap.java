/*
 * Re-initializes the app's six storages in a single pass by calling reinitialize on each one in a
 * fixed order: settings first, then directions, bill view models, employees, printers and items.
 * Because it holds all six, one initializer can reset the whole storage layer, and it extends the
 * same base class as the storages it drives.
 */
package com.eldevex.kds.data.persistence.storage;

import android.util.Log;

public final class StorageBootstrap extends StorageInitializer {

    public final DirectionStorage dataStorage;
    public final SettingsStorage settingsStorage;
    public final BillViewModelStorage billViewModelStorage;
    public final EmployeeStorage employeeStorage;
    public final PrinterStorage printerStorage;
    public final ItemStorage itemStorage;

    public StorageBootstrap(
            DirectionStorage dataStorage,
            SettingsStorage settingsStorage,
            BillViewModelStorage billViewModelStorage,
            EmployeeStorage employeeStorage,
            PrinterStorage printerStorage,
            ItemStorage itemStorage
    ) {
        this.dataStorage = dataStorage;
        this.settingsStorage = settingsStorage;
        this.billViewModelStorage = billViewModelStorage;
        this.employeeStorage = employeeStorage;
        this.printerStorage = printerStorage;
        this.itemStorage = itemStorage;
    }

    @Override
    public final void onInitialize() {

        // Logs at error level with this object's toString as the tag, so each pass shows up even
        // when logs are filtered to errors.
        Log.e(toString(), "onInitialize");

        // initialize storages

        settingsStorage.reinitialize();
        dataStorage.reinitialize();
        billViewModelStorage.reinitialize();
        employeeStorage.reinitialize();
        printerStorage.reinitialize();
        itemStorage.reinitialize();
    }
}
