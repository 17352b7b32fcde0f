/*
 * Constructs DirectionStorage from terminal settings, three DAOs, the settings storage, a task
 * service and the event bus. create stores eight providers. get() resolves seven of them and
 * passes the BillViewModelStorage provider itself, so the order storage is created only when
 * DirectionStorage asks for it. SettingsStorage is resolved eagerly here, while
 * SettingStorageFactory takes DirectionStorage behind a Lazy, so building a SettingsStorage does
 * not build a DirectionStorage.
 */
package app.di;

import app.kds.sync2.TerminalSettings;
import app.db.ApplicationDao;
import app.db.DirectionDao;
import app.db.KDSDirectionDao;
import eventbus.EventBusService;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.TaskService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KdsDirectionStorageFactory implements Factory<DirectionStorage> {
    public final AppModule module;
    /**
     * Names differ from types: venueProvider yields TerminalSettings, directionDaoProvider an
     * ApplicationDao, printerDaoProvider a KDSDirectionDao and itemDaoProvider a DirectionDao.
     */
    public final Provider<TerminalSettings> venueProvider;
    public final Provider<ApplicationDao> directionDaoProvider;
    public final Provider<KDSDirectionDao> printerDaoProvider;
    public final Provider<SettingsStorage> settingStorageProvider;
    /**
     * Kept as a provider and passed on unresolved in get(). This factory never turns it into an
     * instance.
     */
    public final Provider<BillViewModelStorage> orderStorageProvider;
    public final Provider<DirectionDao> itemDaoProvider;
    public final Provider<TaskService> taskServiceProvider;
    public final Provider<EventBusService> eventBusProvider;

    public KdsDirectionStorageFactory(AppModule module, Provider<TerminalSettings> venueProvider,
                                      Provider<ApplicationDao> directionDaoProvider, Provider<KDSDirectionDao> printerDaoProvider, Provider<SettingsStorage> settingStorageProvider,
                                      Provider<BillViewModelStorage> orderStorageProvider, Provider<DirectionDao> itemDaoProvider,
                                      Provider<TaskService> taskServiceProvider, Provider<EventBusService> eventBusProvider) {
        this.module = module;
        this.venueProvider = venueProvider;
        this.directionDaoProvider = directionDaoProvider;
        this.printerDaoProvider = printerDaoProvider;
        this.settingStorageProvider = settingStorageProvider;
        this.orderStorageProvider = orderStorageProvider;
        this.itemDaoProvider = itemDaoProvider;
        this.taskServiceProvider = taskServiceProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static KdsDirectionStorageFactory create(AppModule module,
                                                    Provider<TerminalSettings> venueProvider, Provider<ApplicationDao> directionDaoProvider,
                                                    Provider<KDSDirectionDao> printerDaoProvider,
                                                    Provider<SettingsStorage> settingStorageProvider, Provider<BillViewModelStorage> orderStorageProvider,
                                                    Provider<DirectionDao> itemDaoProvider, Provider<TaskService> taskServiceProvider,
                                                    Provider<EventBusService> eventBusProvider) {
        return new KdsDirectionStorageFactory(module, venueProvider, directionDaoProvider,
                printerDaoProvider, settingStorageProvider, orderStorageProvider, itemDaoProvider,
                taskServiceProvider, eventBusProvider);
    }

    /**
     * Takes orderStorage as a javax.inject.Provider rather than an instance, so DirectionStorage
     * decides when to call get() on it. The other seven arguments must already be resolved.
     */
    public static DirectionStorage kdsDirectionStorage(AppModule instance, TerminalSettings venue,
                                                       ApplicationDao directionDao, KDSDirectionDao printerDao, SettingsStorage settingStorage,
                                                       javax.inject.Provider<BillViewModelStorage> orderStorage, DirectionDao itemDao, TaskService taskService,
                                                       EventBusService eventBus) {
        // Arguments reach DirectionStorage in the same order as this method's parameters, with the
        // module left out.
        return new DirectionStorage(venue, directionDao, printerDao, settingStorage, orderStorage, itemDao,
                taskService, eventBus);
    }

    @Override
    public DirectionStorage get() {
        // orderStorageProvider is passed without get(). Calling get() here would create the order
        // storage up front and change the type passed in. Each call builds a new DirectionStorage.
        return kdsDirectionStorage(module, venueProvider.get(), directionDaoProvider.get(),
                printerDaoProvider.get(), settingStorageProvider.get(), orderStorageProvider,
                itemDaoProvider.get(), taskServiceProvider.get(), eventBusProvider.get());
    }
}
