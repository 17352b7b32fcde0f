/*
 * Sets the dialog fragment's settingStorage field in one of two ways. injectMembers uses a stored
 * provider, while the static injectSettingStorage takes the value directly and is called by the
 * fragment itself.
 */
package bill.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;

public final class SettingStorageInjector implements MembersInjector<BillChangeAllBillLineDialogFragment> {
  public final Provider<SettingsStorage> settingStorageProvider;

  public SettingStorageInjector(Provider<SettingsStorage> settingStorageProvider) {
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public void injectMembers(BillChangeAllBillLineDialogFragment instance) {
    // Asks the provider for a value on each call and assigns it.
    injectSettingStorage(instance, settingStorageProvider.get());
  }


    /**
     * The provider argument is kept for injectMembers.
     */
    public static MembersInjector<BillChangeAllBillLineDialogFragment> create(Provider<SettingsStorage> settingStorageProvider) {
        return new SettingStorageInjector(settingStorageProvider);
    }

    /**
     * A plain field assignment with no null check; the fragment calls it in onCreateView before
     * reading the storage.
     */
    public static void injectSettingStorage(BillChangeAllBillLineDialogFragment instance, SettingsStorage settingsStorage) {
        instance.settingStorage = settingsStorage;
    }
}
