package com.eldevex.kds.app.ui.bill;

import com.eldevex.kds.app.service.ViewInflaterService;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;

/**
 * Each static method assigns one public field. The fragment calls them itself in onCreateView, and
 * the presenter and inflater must be set before the adapter is built.
 */
public final class BillListFragmentMembersInjector implements y7.a_2<BillListFragment> {

  public static y7.a_2<BillListFragment> create(z7.c_2<BillPresenter> presenterProvider,
      z7.c_2<SettingsStorage> settingsStorageProvider,
      z7.c_2<ViewInflaterService> inflaterServiceProvider) {
    return new BillListFragmentMembersInjector();
  }

  public static void injectBillListPresenter(BillListFragment instance,
      BillPresenter billListPresenter) {
    instance.billListPresenter = billListPresenter;
  }

  public static void injectSettingStorage(BillListFragment instance, SettingsStorage settingStorage) {
    instance.settingStorage = settingStorage;
  }

  public static void injectInflaterService(BillListFragment instance,
      ViewInflaterService inflaterService) {
    instance.inflaterService = inflaterService;
  }
}
