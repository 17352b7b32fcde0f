/*
 * Builds PrinterStorage from a PrinterDao, a TableState, the event bus, the settings storage, a
 * PrinterFactory and terminal settings. create keeps six providers. Each get() resolves all of
 * them in field order and passes them to the static printerStorage, which creates a new
 * PrinterStorage. Several fields are named after other types, so check any change to the wiring
 * against the declared generic types.
 */
package app.di;

import app.kds.sync2.PrinterFactory;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import app.db.PrinterDao;
import eventbus.EventBusService;

import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrinterStorageFactory implements Factory<PrinterStorage> {
    public final AppModule module;
    public final Provider<PrinterDao> printerDaoProvider;
    /**
     * Field names do not follow the types they hold. printerProvider supplies a TableState,
     * so match wiring by type, not by name.
     */
    public final Provider<TableState> printerProvider;
    public final Provider<EventBusService> eventBusProvider;
    public final Provider<SettingsStorage> settingStorageProvider;
    /**
     * printerStorageProviderDao yields a PrinterFactory and venueProvider yields TerminalSettings.
     */
    public final Provider<PrinterFactory> printerStorageProviderDao;
    public final Provider<TerminalSettings> venueProvider;

    public PrinterStorageFactory(AppModule module, Provider<PrinterDao> printerDaoProvider,
                                 Provider<TableState> printerProvider, Provider<EventBusService> eventBusProvider,
                                 Provider<SettingsStorage> settingStorageProvider, Provider<PrinterFactory> printerStorageProviderDao,
                                 Provider<TerminalSettings> venueProvider) {
        this.module = module;
        this.printerDaoProvider = printerDaoProvider;
        this.printerProvider = printerProvider;
        this.eventBusProvider = eventBusProvider;
        this.settingStorageProvider = settingStorageProvider;
        this.printerStorageProviderDao = printerStorageProviderDao;
        this.venueProvider = venueProvider;
    }

    public static PrinterStorageFactory create(AppModule module,
                                               Provider<PrinterDao> printerDaoProvider, Provider<TableState> printerProvider,
                                               Provider<EventBusService> eventBusProvider, Provider<SettingsStorage> settingStorageProvider,
                                               Provider<PrinterFactory> printerStorageProviderDao,
                                               Provider<TerminalSettings> venueProvider) {
        return new PrinterStorageFactory(module, printerDaoProvider, printerProvider, eventBusProvider,
                settingStorageProvider, printerStorageProviderDao, venueProvider);
    }

    /**
     * Parameter names also drift: printer is the TableState and printerProvider is the
     * PrinterFactory.
     */
    public static PrinterStorage printerStorage(AppModule instance, PrinterDao printerDao,
                                                TableState printer, EventBusService eventBus, SettingsStorage settingStorage,
                                                PrinterFactory printerProvider, TerminalSettings venue) {
        // PrinterStorage receives the six dependencies in this method's parameter order, from the
        // DAO first to the terminal settings last.
        return new PrinterStorage(printerDao, printer, eventBus, settingStorage, printerProvider, venue);
    }

    @Override
    public PrinterStorage get() {
        // Resolving printerProvider may build a new TableState on each call, depending on its
        // binding. PrinterStorage gets whatever instance that provider returns.
        return printerStorage(module, printerDaoProvider.get(), printerProvider.get(),
                eventBusProvider.get(), settingStorageProvider.get(), printerStorageProviderDao.get(),
                venueProvider.get());
    }
}
