package bill.ui;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;

public final class SettingStorageInjector implements y7.a_2<BillChangeAllBillLineDialogFragment> {

    /**
     * The provider argument is not kept, so the returned injector holds no state.
     */
    public static y7.a_2<BillChangeAllBillLineDialogFragment> create(z7.c_2<SettingsStorage> settingStorageProvider) {
        return new SettingStorageInjector();
    }

    /**
     * Must run before the fragment reads settingStorage.
     */
    public static void injectSettingStorage(BillChangeAllBillLineDialogFragment instance, SettingsStorage settingsStorage) {
        instance.settingStorage = settingsStorage;
    }
}
