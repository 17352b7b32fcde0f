/*
 * Dagger members injector that fills a bill recycler view's task service and settings storage.
 * injectMembers takes one value from each provider and assigns it through the static helpers. The
 * view's setupScaling also calls these helpers directly, with values taken from the component.
 */
package com.eldevex.kds.app.ui.bill.view;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.TaskService;

public final class BillScalableRecyclerViewInjector implements MembersInjector<BillScalableRecyclerView> {
  public final Provider<TaskService> taskServiceProvider;
  public final Provider<SettingsStorage> settingStorageProvider;

  public BillScalableRecyclerViewInjector(Provider<TaskService> taskServiceProvider, Provider<SettingsStorage> settingStorageProvider) {
    this.taskServiceProvider = taskServiceProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public void injectMembers(BillScalableRecyclerView instance) {
    injectTaskService(instance, taskServiceProvider.get());
    injectSettingStorage(instance, settingStorageProvider.get());
  }


    /**
     * Static factory that wraps the two providers; no value is fetched until injectMembers runs.
     */
    public static MembersInjector<BillScalableRecyclerView> create(Provider<TaskService> taskServiceProvider, Provider<SettingsStorage> settingStorageProvider) {
        return new BillScalableRecyclerViewInjector(taskServiceProvider, settingStorageProvider);
    }

    public static void injectSettingStorage(BillScalableRecyclerView instance, SettingsStorage settingStorage ) {
        instance.settingStorage = settingStorage;
    }

    public static void injectTaskService(BillScalableRecyclerView instance, TaskService taskService ) {
        instance.taskService = taskService;
    }
}
