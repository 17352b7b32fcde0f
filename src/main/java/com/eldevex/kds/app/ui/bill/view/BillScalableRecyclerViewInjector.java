package com.eldevex.kds.app.ui.bill.view;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.TaskService;

/**
 * Field injector for BillScalableRecyclerView. setupScaling calls the static inject methods
 * directly.
 */
public final class BillScalableRecyclerViewInjector implements y7.a_2<BillScalableRecyclerView> {

    public static y7.a_2<BillScalableRecyclerView> create(z7.c_2<TaskService> taskServiceProvider, z7.c_2<SettingsStorage> settingStorageProvider) {
        return new BillScalableRecyclerViewInjector();
    }

    /**
     * Plain field assignment with no null check. A null argument leaves the view unable to read or
     * save its scale factor.
     */
    public static void injectSettingStorage(BillScalableRecyclerView instance, SettingsStorage settingStorage ) {
        instance.settingStorage = settingStorage;
    }

    public static void injectTaskService(BillScalableRecyclerView instance, TaskService taskService ) {
        instance.taskService = taskService;
    }
}
