/*
 * Dagger members injector for BillListFragment. injectMembers takes the presenter, settings
 * storage and inflater service from three providers, in that order, and writes each into the
 * fragment's public fields. The static inject methods are also called directly from the fragment's
 * onCreateView, which builds its own presenter and bypasses presenterProvider.
 */
package com.eldevex.kds.app.ui.bill;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.eldevex.kds.app.service.InflaterService;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;

public final class BillListFragmentMembersInjector implements MembersInjector<BillListFragment> {
  public final Provider<BillPresenter> presenterProvider;
  public final Provider<SettingsStorage> settingsStorageProvider;
  public final Provider<InflaterService> inflaterServiceProvider;

  /**
   * Holds the providers as given; nothing is resolved until injectMembers runs.
   */
  public BillListFragmentMembersInjector(Provider<BillPresenter> presenterProvider, Provider<SettingsStorage> settingsStorageProvider, Provider<InflaterService> inflaterServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.inflaterServiceProvider = inflaterServiceProvider;
  }

  @Override
  public void injectMembers(BillListFragment instance) {
    // Every call asks each provider again and overwrites the fields without checking their current
    // values.
    injectBillListPresenter(instance, presenterProvider.get());
    injectSettingStorage(instance, settingsStorageProvider.get());
    injectInflaterService(instance, inflaterServiceProvider.get());
  }


  public static MembersInjector<BillListFragment> create(Provider<BillPresenter> presenterProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<InflaterService> inflaterServiceProvider) {
    return new BillListFragmentMembersInjector(presenterProvider, settingsStorageProvider, inflaterServiceProvider);
  }

  /**
   * A plain field write with no checks; callers such as onCreateView rely on it to replace any
   * earlier presenter.
   */
  public static void injectBillListPresenter(BillListFragment instance,
      BillPresenter billListPresenter) {
    instance.billListPresenter = billListPresenter;
  }

  public static void injectSettingStorage(BillListFragment instance, SettingsStorage settingStorage) {
    instance.settingStorage = settingStorage;
  }

  public static void injectInflaterService(BillListFragment instance,
      InflaterService inflaterService) {
    instance.inflaterService = inflaterService;
  }
}
