/*
 * Builds SettingsStorage from a SettingItemDao, the task service and the event bus, plus deferred
 * access to the order and direction storages. get() passes those two providers unresolved, and
 * provideSettingStorage wraps each in a Lazy through DoubleCheck.lazy. Each storage is therefore
 * created on the first Lazy.get() and then cached for this SettingsStorage. Because of this
 * deferral, building a SettingsStorage does not build a DirectionStorage, even though
 * DirectionStorage takes SettingsStorage as a plain instance.
 */
package app.di;

import app.db.SettingItemDao;
import eventbus.EventBusService;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.TaskService;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingStorageFactory implements Factory<SettingsStorage> {
    public final AppModule module;
    /**
     * deviceProvider yields a SettingItemDao.
     */
    public final Provider<SettingItemDao> deviceProvider;
    public final Provider<BillViewModelStorage> orderStorageProvider;
    public final Provider<DirectionStorage> directionStorageProvider;
    public final Provider<TaskService> taskServiceProvider;
    public final Provider<EventBusService> eventBusProvider;

    public SettingStorageFactory(AppModule module, Provider<SettingItemDao> deviceProvider,
                                 Provider<BillViewModelStorage> orderStorageProvider,
                                 Provider<DirectionStorage> directionStorageProvider, Provider<TaskService> taskServiceProvider,
                                 Provider<EventBusService> eventBusProvider) {
        this.module = module;
        this.deviceProvider = deviceProvider;
        this.orderStorageProvider = orderStorageProvider;
        this.directionStorageProvider = directionStorageProvider;
        this.taskServiceProvider = taskServiceProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static SettingStorageFactory create(AppModule module,
                                               Provider<SettingItemDao> deviceProvider, Provider<BillViewModelStorage> orderStorageProvider,
                                               Provider<DirectionStorage> directionStorageProvider,
                                               Provider<TaskService> taskServiceProvider, Provider<EventBusService> eventBusProvider) {
        return new SettingStorageFactory(module, deviceProvider, orderStorageProvider,
                directionStorageProvider, taskServiceProvider, eventBusProvider);
    }

    public static SettingsStorage provideSettingStorage(AppModule instance,
                                                        SettingItemDao device, javax.inject.Provider<BillViewModelStorage> orderStorage,
                                                        javax.inject.Provider<DirectionStorage> directionStorage, TaskService taskService, EventBusService eventBus) {
        // DoubleCheck.lazy returns a Lazy that calls the provider's get() at most once, under a
        // lock, and returns the same object afterwards. Two SettingsStorage instances each get
        // their own Lazy, so they may hold different storages if the providers are unscoped.
        return new SettingsStorage(device, DoubleCheck.lazy(orderStorage), DoubleCheck.lazy(directionStorage), taskService, eventBus);
    }

    @Override
    public SettingsStorage get() {
        // orderStorageProvider and directionStorageProvider are passed as providers, while the
        // DAO, task service and event bus are resolved now.
        return provideSettingStorage(module, deviceProvider.get(), orderStorageProvider,
                directionStorageProvider, taskServiceProvider.get(), eventBusProvider.get());
    }
}
