/*
 * Builds the KDS object graph by hand and hands it out through providers. AppComponentImpl turns
 * an AppModule and the application instance into application-wide providers for settings,
 * executors, session, configuration, event bus and discovery. MainComponentImpl builds the
 * database, storage, synchronization, connection, printing and version graph on top of those
 * fields. Every dependency is passed as a Provider or factory into a create call, so each
 * constructor runs in dependency order. Four DelegatingProvider instances stand in for storages
 * and the HTTP client that take part in cycles until their real factory is attached. The
 * view-model and printout accessors construct a new object from resolved providers on each call.
 */
package kds.di;

import auth.AuthorizedHttpClientFactory;
import auth.TokenAuthenticator;
import auth.TokenStore;

import com.google.gson.Gson;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.service.DirectionNotifierFactory;
import com.eldevex.kds.app.service.PrintJobRunner;
import com.eldevex.kds.app.service.PrinterDriverRegistryFactory;
import com.eldevex.kds.app.service.ViewInflaterService;
import com.eldevex.kds.data.persistence.storage.BillStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.NotificationStorage;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.PrintoutStorage;
import com.eldevex.kds.data.persistence.storage.PrintoutStorageFactory;
import com.eldevex.kds.data.persistence.storage.StorageCleaner;
import com.eldevex.kds.data.persistence.storage.TerminalStorage;
import com.eldevex.kds.data.service.AppVersionUpgrader;
import com.eldevex.kds.data.service.AppVersionUpgraderFactory;
import com.eldevex.kds.data.service.BillBlockRegistryFactory;
import com.eldevex.kds.data.service.BillChangeDispatcher;
import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.data.service.BillStatusChangeServiceFactory;
import com.eldevex.kds.data.service.ConnectivityMonitor;
import com.eldevex.kds.data.service.DataChangeNotifier;
import com.eldevex.kds.data.service.DirectionService;
import com.eldevex.kds.data.service.DisplaySettingsService;
import com.eldevex.kds.data.service.KdsOrderPrintoutService;
import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.data.service.MasterTerminalProviderFactory;
import app.kds.sync2.NetworkAnalysisExecutor;
import com.eldevex.kds.data.service.NetworkAnalyzer;
import com.eldevex.kds.data.service.NoOpSyncService;
import com.eldevex.kds.data.service.NoOpSyncServiceFactory;
import com.eldevex.kds.data.service.NotificationHandlerFactory;
import com.eldevex.kds.data.service.PrinterQueueService;
import com.eldevex.kds.data.service.PrinterQueueServiceFactory;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.data.service.SettingsService;
import com.eldevex.kds.data.service.SettingsServiceFactory;
import com.eldevex.kds.data.service.SoundPlayerFactory;
import com.eldevex.kds.data.service.StatusChangeSupportFactory;
import com.eldevex.kds.data.service.StatusPreparationSenderFactory;
import com.eldevex.kds.data.service.StatusPreparationSync;
import com.eldevex.kds.data.service.StatusPreparationSyncFactory;
import com.eldevex.kds.data.service.SyncStatusProviderFactory;
import com.eldevex.kds.data.service.TimeDifferenceSync;
import com.eldevex.kds.data.service.TimeDifferenceSyncFactory;
import com.eldevex.kds.data_provider.DataProvider;
import com.eldevex.kds.data_provider.common.ErrorLoggerFactory;
import com.eldevex.kds.data_provider.di.ConnectionModule;
import com.eldevex.kds.data_provider.di.ProvideDataProviderFactory;
import com.eldevex.kds.data_provider.di.ProvideDataSynchronizerFactory;
import com.eldevex.kds.data_provider.di.ProvideDataUpdaterFactory;
import com.eldevex.kds.data_provider.di.ProvideHttpClientBuilderFactory;
import com.eldevex.kds.data_provider.di.ProvideMainApiFactory;
import com.eldevex.kds.data_provider.di.ProvideMainWebProviderFactory;
import com.eldevex.kds.data_provider.di.ProvideNetworkAnalysisApiFactory;
import com.eldevex.kds.data_provider.di.ProvideNetworkAnalysisExecutorFactory;
import com.eldevex.kds.data_provider.di.ProvideNetworkAnalysisRepositoryFactory;
import com.eldevex.kds.data_provider.di.ProvideNetworkAnalyzerFactory;
import com.eldevex.kds.data_provider.di.ProvideP2pApiClientFactory;
import com.eldevex.kds.data_provider.di.ProvideP2pConnectorFactory;
import com.eldevex.kds.data_provider.di.ProvideP2pDiscoveryHandlerFactory;
import com.eldevex.kds.data_provider.di.ProvideP2pEventSourceFactory;
import com.eldevex.kds.data_provider.di.ProvideP2pRequestHandlerFactory;
import com.eldevex.kds.data_provider.di.ProvideP2pRequestRouterFactory;
import com.eldevex.kds.data_provider.di.ProvideP2pServerFactory;
import com.eldevex.kds.data_provider.di.ProvideP2pStateCheckerFactory;
import com.eldevex.kds.data_provider.di.ProvideP2pSyncHandlerFactory;
import com.eldevex.kds.data_provider.di.ProvideP2pSyncServiceFactory;
import com.eldevex.kds.data_provider.di.ProvideP2pSynchronizerFactory;
import com.eldevex.kds.data_provider.di.ProvideP2pVersionProviderFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteApiClientFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteConnectorFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteDiscoveryHandlerFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteEventSourceFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteHttpClientFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteRequestDispatcherFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteRequestHandlerFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteServerFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteSessionFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteStateCheckerFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteSyncHandlerFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteSyncServiceFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteSynchronizerFactory;
import com.eldevex.kds.data_provider.di.ProvideRemoteVersionProviderFactory;
import com.eldevex.kds.data_provider.di.ProvideRequestSenderFactory;
import com.eldevex.kds.data_provider.di.ProvideServiceSynchronizerFactory;
import com.eldevex.kds.data_provider.di.ProvideSynchronizationServiceFactory;
import com.eldevex.kds.data_provider.di.ProvideSynchronizerFactory;
import com.eldevex.kds.data_provider.di.ProvideTokenAuthenticatorFactory;
import com.eldevex.kds.data_provider.di.ProvideTokenStoreFactory;
import com.eldevex.kds.data_provider.di.ProvideVersionApiFactory;
import com.eldevex.kds.data_provider.di.ProvideVersionProviderFactory;
import com.eldevex.kds.data_provider.di.ProvideVersionWebProviderFactory;
import com.eldevex.kds.data_provider.di.ProvideWebApiFactory;
import com.eldevex.kds.data_provider.di.RemoteModule;
import com.eldevex.kds.data_provider.di.SynchronizationModule;
import com.eldevex.kds.data_provider.di.WebProviderModule;

import dao.ApplicationDaoFactory;
import dao.BillDaoFactory;
import dao.BillItemDaoFactory;
import dao.CategoryDaoFactory;
import dao.DirectionDaoFactory;
import dao.EmployeeActivityDaoFactory;
import dao.EmployeeDaoFactory;
import dao.KdsDirectionDaoFactory;
import dao.NotificationDaoFactory;
import dao.OrderItemDaoFactory;
import app.db.OrderPrintoutDao;
import dao.PointOfSaleDaoFactory;
import dao.PosTerminalDaoFactory;
import dao.PrinterDaoFactory;
import dao.RequestItemDaoFactory;
import dao.SettingDaoFactory;
import dao.StatusPreparationDaoFactory;
import dao.StatusPreparationRequestDaoFactory;
import dao.SyncLogDaoFactory;

import callables.UnitOfWork;

import delegate.DelegatingProvider;

import domain.AppSettings;
import domain.BillBlockRegistry;
import reporting.CrashReporter;
import domain.DataSynchronizer;
import domain.DataUpdater;
import domain.DatabaseConfig;
import domain.DatabaseExporter;
import domain.DeviceIdentity;
import domain.DeviceInfo;
import domain.DirectionNotifier;
import domain.DisplaySettings;
import domain.ErrorReporter;
import domain.KdsRepository;
import domain.NetworkInfo;
import domain.PrinterDriverProvider;
import app.kds.sync2.SessionManager;
import domain.SoundPlayer;
import com.eldevex.kds.data.service.SyncStatusProvider;
import domain.SynchronizationService;
import versions.VersionProvider;

import endpoint.EndpointConfig;

import events.AppEventBus;

import app.p2p.executor.DispatchingExecutor;
import app.p2p.executor.ServiceHolder;

import http.HttpClientConfig;

import app.di.AppModule;
import app.di.DataModule;
import modules.DatabaseModule;
import modules.PrintingModule;
import modules.ProvideAppEventBusFactory;
import modules.ProvideAppServiceHubFactory;
import modules.ProvideAppSettingsFactory;
import modules.ProvideBillChangeDispatcherFactory;
import modules.ProvideBillChangeListenerFactory;
import modules.ProvideBillItemStorageFactory;
import modules.ProvideBillStorageFactory;
import modules.ProvideCategoryStorageFactory;
import modules.ProvideConnectivityMonitorFactory;
import modules.ProvideCrashReporterFactory;
import modules.ProvideDataChangeNotifierFactory;
import modules.ProvideDatabaseConfigFactory;
import modules.ProvideDatabaseExporterFactory;
import modules.ProvideDeviceIdentityFactory;
import modules.ProvideDeviceInfoFactory;
import modules.ProvideDirectionServiceFactory;
import modules.ProvideDirectionStorageFactory;
import modules.ProvideDisplaySettingsFactory;
import modules.ProvideDisplaySettingsServiceFactory;
import modules.ProvideEndpointConfigFactory;
import modules.ProvideErrorLoggerFactory;
import modules.ProvideErrorReporterFactory;
import modules.ProvideGsonFactory;
import modules.ProvideHttpClientConfigFactory;
import modules.ProvideKdsRepositoryFactory;
import modules.ProvideLocalPrinterSourceFactory;
import modules.ProvideMainExecutorFactory;
import modules.ProvideNetworkExecutorFactory;
import modules.ProvideNetworkInfoFactory;
import modules.ProvideNotificationStorageFactory;
import modules.ProvideP2pExecutorFactory;
import modules.ProvidePrintJobRunnerFactory;
import modules.ProvidePrinterDriverProviderFactory;
import modules.ProvidePrinterModelsFactory;
import modules.ProvidePrinterRepositoryFactory;
import modules.ProvidePrinterStorageFactory;
import modules.ProvideRemotePrinterSourceFactory;
import modules.ProvideServerExecutorFactory;
import modules.ProvideServiceHolderFactory;
import modules.ProvideSessionManagerFactory;
import modules.ProvideSettingsSourceFactory;
import modules.ProvideStateHolderFactory;
import modules.ProvideStorageCleanerFactory;
import modules.ProvideSyncExecutorFactory;
import modules.ProvideSyncStatusSourceFactory;
import modules.ProvideTaskDispatcherFactory;
import modules.ProvideTerminalStorageFactory;
import modules.ProvideUnitOfWorkFactory;
import modules.ProvideVenueIdFactory;
import modules.ProvideViewInflaterServiceFactory;

import p2p.P2pDiscovery;
import p2p.P2pDiscoveryFactory;
import p2p.P2pRequestHandler;
import p2p.P2pSynchronizer;

import p2papi.P2pApiClient;
import p2papi.P2pConnector;
import p2papi.P2pEventSource;

import p2pmapper.P2pApplicationMapperFactory;
import p2pmapper.P2pBillMapperFactory;
import p2pmapper.P2pEmployeeActivityMapperFactory;
import p2pmapper.P2pEmployeeMapperFactory;
import p2pmapper.P2pPointOfSaleMapperFactory;
import p2pmapper.P2pPosTerminalMapperFactory;
import p2pmapper.P2pPrinterMapperFactory;
import p2pmapper.P2pSettingMapperFactory;

import p2psync.P2pDataSourceFactory;

import printing.LocalPrinterSource;
import printing.PrinterRepository;
import printing.RemotePrinterSource;

import provision.ContextProvider;

import remote.RemoteDiscovery;
import remote.RemoteDiscoveryFactory;
import remote.RemoteRequestDispatcher;
import remote.RemoteRequestHandler;
import remote.RemoteSynchronizer;

import remoteapi.RemoteApiClient;
import remoteapi.RemoteConnector;
import remoteapi.RemoteEventSource;
import remoteapi.RemoteStateChecker;

import remoteauth.RemoteSession;

import remotemapper.RemoteBillMapperFactory;
import app.provider.RemoteBillSyncMapperFactory;
import remotemapper.RemoteDirectionMapperFactory;
import remotemapper.RemoteEmployeeActivityMapperFactory;
import remotemapper.RemoteEmployeeMapperFactory;
import remotemapper.RemoteNotificationMapperFactory;
import remotemapper.RemotePointOfSaleMapperFactory;
import remotemapper.RemotePosTerminalMapperFactory;
import remotemapper.RemotePrinterMapperFactory;
import remotemapper.RemoteSettingMapperFactory;

import remotesync.RemoteDataSourceFactory;

import javax.inject.Provider;
import scope.ScopedProvider;

import sync.P2pSyncHandler;
import sync.P2pSyncService;

import tasks.TaskDispatcher;

import ui.StateHolder;

import versioncheck.P2pVersionProvider;

import viewmodel.BillsViewModel;
import viewmodel.DirectionsViewModel;
import viewmodel.DirectionsViewModelFactory;
import viewmodel.SessionViewModel;

import webapi.WebApi;

/**
 * Holds no state of its own. builder() is the entry point, and the nested classes carry the
 * wiring; MainComponentImpl and WebProviderComponentImpl each keep the AppComponentImpl they were
 * built from and read its public provider fields directly.
 */
public final class AppComponent {
    /**
     * Returns a new Builder on each call, so no two callers share the same appModule field.
     */
    public static ComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Its only state here is appModule. The AppComponentImpl constructor takes the module as a
     * parameter instead of reading this builder.
     */
    public static final class Builder implements ComponentBuilder {
        /**
         * Starts out null. The module given to AppComponentImpl is the one instance passed to
         * every Provide...Factory in that constructor, so reassigning this field afterwards does
         * not change an already-built component.
         */
        public AppModule appModule;
    }

    /**
     * Application-wide layer of the graph. It exposes its providers as public final fields, which
     * MainComponentImpl and WebProviderComponentImpl pass straight into their own factories
     * instead of going through accessor methods.
     */
    public static final class AppComponentImpl {
        public final AppComponentImpl appComponentImpl = this;
        /**
         * Kept next to applicationProvider. The factories in this class get the context through
         * applicationProvider, and this field is not passed to any of them.
         */
        public final GoPOSKDSApplication application;
        public final ContextProvider applicationProvider;
        /**
         * The most widely shared provider. Here it feeds device info and the session manager; in
         * the other components it feeds the database config, storages, web providers,
         * synchronizers, connectors, version providers and printing.
         */
        public final Provider<AppSettings> appSettingsProvider;
        public final Provider<ServiceHolder> serviceHolderProvider;
        /**
         * Five fields share the type Provider<DispatchingExecutor>: main, network, sync, p2p and
         * server. They are told apart only by which field is passed, so swapping two of them still
         * compiles.
         */
        public final Provider<DispatchingExecutor> mainExecutorProvider;
        public final Provider<TaskDispatcher> taskDispatcherProvider;
        public final Provider<DeviceInfo> deviceInfoProvider;
        public final Provider<ConnectivityMonitor> connectivityMonitorProvider;
        /**
         * Consumed by the token store, the remote HTTP client, the remote data source, the
         * database exporter, both version providers and SessionViewModel. A change to its inputs
         * therefore reaches both transports.
         */
        public final Provider<SessionManager> sessionManagerProvider;
        public final Provider<AppServiceHub> appServiceHubProvider;
        public final Provider<NetworkInfo> networkInfoProvider;
        public final Provider<ErrorReporter> errorReporterProvider;
        public final Provider<DispatchingExecutor> networkExecutorProvider;
        public final Provider<DispatchingExecutor> syncExecutorProvider;
        public final Provider<EndpointConfig> endpointConfigProvider;
        public final Provider<HttpClientConfig> httpClientConfigProvider;
        public final Provider<Gson> gsonProvider;
        public final Provider<CrashReporter> crashReporterProvider;
        /**
         * Read by BillsViewModel, SessionViewModel, DirectionsViewModel and
         * DirectionsViewModelFactory in MainComponentImpl. None of the storages or services take
         * it.
         */
        public final Provider<AppEventBus> appEventBusProvider;
        public final Provider<DispatchingExecutor> p2pExecutorProvider;
        public final Provider<DispatchingExecutor> serverExecutorProvider;
        /**
         * Both discovery providers are built from the context alone, without the AppModule.
         * MainComponentImpl wraps each one in a discovery handler for the matching server.
         */
        public final Provider<P2pDiscovery> p2pDiscoveryProvider;
        public final Provider<RemoteDiscovery> remoteDiscoveryProvider;

        /**
         * Fields are assigned in dependency order. A blank final field read by its simple name
         * before assignment does not compile, so each line must come after the providers it uses.
         * For example, taskDispatcherProvider needs serviceHolderProvider and
         * mainExecutorProvider, so those are assigned first.
         */
        public AppComponentImpl(AppModule appModule, GoPOSKDSApplication application) {
            this.application = application;
            // The context for the settings source, device info, connectivity, network info, crash
            // reporter and both discoveries. MainComponentImpl reuses it for the database, sound,
            // printers, view inflation and network analysis.
            applicationProvider = new ContextProvider(15, application);
            // The settings source is created inline and wrapped on its own. It is not stored as a
            // field, so it can only be reached through appSettingsProvider, which reads settings
            // out of the application context.
            appSettingsProvider = ScopedProvider.of(ProvideAppSettingsFactory.create(appModule,
                    ScopedProvider.of(ProvideSettingsSourceFactory.create(appModule, applicationProvider))));
            serviceHolderProvider = ScopedProvider.of(ProvideServiceHolderFactory.create(appModule));
            mainExecutorProvider = ScopedProvider.of(ProvideMainExecutorFactory.create(appModule));
            // Pairs the service holder with the main executor. Most storages, the data change
            // notifier and the remote synchronizer in MainComponentImpl take this dispatcher
            // rather than an executor directly.
            taskDispatcherProvider = ScopedProvider.of(ProvideTaskDispatcherFactory.create(appModule, serviceHolderProvider, mainExecutorProvider));
            // Device info needs both the context and app settings, so it has to follow the
            // settings line above.
            deviceInfoProvider = ScopedProvider.of(ProvideDeviceInfoFactory.create(appModule, applicationProvider, appSettingsProvider));
            connectivityMonitorProvider = ScopedProvider.of(ProvideConnectivityMonitorFactory.create(appModule, applicationProvider));
            // Depends on settings, task dispatcher, connectivity monitor and device info. It must
            // stay below all four assignments; the last of them is deviceInfoProvider.
            sessionManagerProvider = ScopedProvider.of(ProvideSessionManagerFactory.create(appModule, appSettingsProvider, taskDispatcherProvider,
                    connectivityMonitorProvider, deviceInfoProvider));
            appServiceHubProvider = ScopedProvider.of(ProvideAppServiceHubFactory.create(appModule));
            networkInfoProvider = ScopedProvider.of(ProvideNetworkInfoFactory.create(appModule, applicationProvider));
            // Built from the module alone. Later consumers include the unit of work, the data
            // change notifier, the event bus, all sync handlers and services, bill status changes
            // and the master terminal provider.
            errorReporterProvider = ScopedProvider.of(ProvideErrorReporterFactory.create(appModule));
            networkExecutorProvider = ScopedProvider.of(ProvideNetworkExecutorFactory.create(appModule));
            syncExecutorProvider = ScopedProvider.of(ProvideSyncExecutorFactory.create(appModule));
            // Endpoint config feeds both web providers, the main and remote HTTP clients, both
            // version providers and the network analysis API. Endpoint changes therefore reach all
            // outgoing traffic.
            endpointConfigProvider = ScopedProvider.of(ProvideEndpointConfigFactory.create(appModule));
            httpClientConfigProvider = ScopedProvider.of(ProvideHttpClientConfigFactory.create(appModule));
            // A single Gson provider serves the version web provider, both API clients, both
            // connectors and both servers, so they all share one serialization setup.
            gsonProvider = ScopedProvider.of(ProvideGsonFactory.create(appModule));
            crashReporterProvider = ScopedProvider.of(ProvideCrashReporterFactory.create(appModule, applicationProvider));
            // The event bus runs on the main executor with the service holder and reports through
            // the error reporter. All three must be assigned above this line.
            appEventBusProvider = ScopedProvider.of(ProvideAppEventBusFactory.create(appModule, mainExecutorProvider, serviceHolderProvider,
                    errorReporterProvider));
            // The p2p and server executors are consumed only by the P2P server in
            // MainComponentImpl; the remote server is built without executors.
            p2pExecutorProvider = ScopedProvider.of(ProvideP2pExecutorFactory.create(appModule));
            serverExecutorProvider = ScopedProvider.of(ProvideServerExecutorFactory.create(appModule));
            p2pDiscoveryProvider = ScopedProvider.of(P2pDiscoveryFactory.create(applicationProvider));
            remoteDiscoveryProvider = ScopedProvider.of(RemoteDiscoveryFactory.create(applicationProvider));
        }

        /**
         * Resolves appSettingsProvider on every call and returns whatever it yields; no value is
         * cached in this method.
         */
        public final AppSettings appSettings() {
            return appSettingsProvider.get();
        }
    }

    /**
     * Assembles only the main and version API factories. It creates its own WebProviderModule,
     * separate from the one MainComponentImpl creates, and keeps the factories unwrapped rather
     * than in ScopedProvider.of.
     */
    public static final class WebProviderComponentImpl {
        public final AppComponentImpl appComponent;
        public final WebProviderModule webProviderModule;
        public final ProvideMainApiFactory mainApiFactory;
        public final ProvideVersionApiFactory versionApiFactory;

        /**
         * The main web provider takes settings then endpoint config, while the version web
         * provider takes endpoint config, settings and Gson. Keep these argument orders when
         * editing either call.
         */
        public WebProviderComponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
            webProviderModule = new WebProviderModule();
            // The main API factory sits on a main web provider built from app settings and
            // endpoint config.
            mainApiFactory = ProvideMainApiFactory.create(webProviderModule,
                    ProvideMainWebProviderFactory.create(webProviderModule, appComponent.appSettingsProvider, appComponent.endpointConfigProvider));
            // The version API factory additionally needs Gson, which AppComponentImpl must already
            // have assigned.
            versionApiFactory = ProvideVersionApiFactory.create(webProviderModule,
                    ProvideVersionWebProviderFactory.create(webProviderModule, appComponent.endpointConfigProvider,
                            appComponent.appSettingsProvider, appComponent.gsonProvider));
        }
    }

    /**
     * Request-scope layer on top of AppComponentImpl. Every field is assigned in the constructor,
     * and the four accessor methods at the end resolve providers only when called.
     */
    public static final class MainComponentImpl implements MainComponent {
        public final AppComponentImpl appComponent;
        public final Provider<DatabaseConfig> databaseConfigProvider;
        public final Provider<UnitOfWork> unitOfWorkProvider;
        public final BillDaoFactory billDaoFactory;
        /**
         * DelegatingProvider is used raw, so get() yields an untyped object. That is why the
         * accessors cast its result to BillStorage.
         */
        public final DelegatingProvider billStorageProvider;
        public final BillItemDaoFactory billItemDaoFactory;
        public final Provider<DataChangeNotifier> dataChangeNotifierProvider;
        public final Provider<BillChangeDispatcher> billChangeDispatcherProvider;
        public final ApplicationDaoFactory applicationDaoFactory;
        public final PointOfSaleDaoFactory pointOfSaleDaoFactory;
        public final DelegatingProvider billItemStorageProvider;
        public final PosTerminalDaoFactory posTerminalDaoFactory;
        public final Provider<TerminalStorage> terminalStorageProvider;
        public final Provider<KdsRepository> kdsRepositoryProvider;
        public final DirectionDaoFactory directionDaoFactory;
        public final KdsDirectionDaoFactory kdsDirectionDaoFactory;
        public final CategoryDaoFactory categoryDaoFactory;
        public final ProvideMainWebProviderFactory mainWebProviderFactory;
        public final Provider<TokenStore> tokenStoreProvider;
        /**
         * The HTTP client stays empty until its delegate is set further down. Only the token
         * authenticator factory and the web API are handed this provider.
         */
        public final DelegatingProvider httpClientProvider;
        public final Provider<TokenAuthenticator.Factory> tokenAuthenticatorFactoryProvider;
        public final SettingDaoFactory settingDaoFactory;
        public final Provider<SettingsService> settingsServiceProvider;
        public final Provider<DisplaySettingsService> displaySettingsServiceProvider;
        public final Provider<DisplaySettings> displaySettingsProvider;
        public final Provider<WebApi> webApiProvider;
        public final Provider<P2pApiClient> p2pApiClientProvider;
        public final OrderItemDaoFactory orderItemDaoFactory;
        public final Provider<BillBlockRegistry> billBlockRegistryProvider;
        /**
         * Filled only after the direction service exists. The P2P bill mapper, both remote bill
         * mappers, the remote sync handler and service, the print job runner, bill status changes
         * and the master terminal all receive it before then.
         */
        public final DelegatingProvider categoryStorageProvider;
        public final P2pBillMapperFactory p2pBillMapperFactory;
        /**
         * The venue id is a plain Provider<String> derived from app settings. It is shared by both
         * synchronizers, both connectors and both servers.
         */
        public final Provider<String> venueIdProvider;
        public final Provider<P2pRequestHandler> p2pRequestHandlerProvider;
        public final Provider<P2pSynchronizer> p2pSynchronizerProvider;
        public final P2pDataSourceFactory p2pDataSourceFactory;
        public final ProvideVersionWebProviderFactory versionWebProviderFactory;
        public final Provider<RemoteSession> remoteSessionProvider;
        public final Provider<RemoteApiClient> remoteApiClientProvider;
        public final RemoteBillMapperFactory remoteBillMapperFactory;
        public final Provider<RemoteRequestHandler> remoteRequestHandlerProvider;
        public final Provider<RemoteRequestDispatcher> remoteRequestDispatcherProvider;
        public final SyncLogDaoFactory syncLogDaoFactory;
        public final ErrorLoggerFactory errorLoggerFactory;
        public final Provider<RemoteSynchronizer> remoteSynchronizerProvider;
        public final Provider<SynchronizationService> synchronizationServiceProvider;
        public final EmployeeDaoFactory employeeDaoFactory;
        public final Provider<DirectionService> directionServiceProvider;
        public final Provider<StateHolder> stateHolderProvider;
        public final PrinterDaoFactory printerDaoFactory;
        public final Provider<PrinterStorage> printerStorageProvider;
        public final Provider<SoundPlayer> soundPlayerProvider;
        public final Provider<DirectionStorage> directionStorageProvider;
        public final NotificationDaoFactory notificationDaoFactory;
        public final Provider<NotificationStorage> notificationStorageProvider;
        public final Provider<TimeDifferenceSync> timeDifferenceSyncProvider;
        public final Provider<DeviceIdentity> deviceIdentityProvider;
        public final Provider<DatabaseExporter> databaseExporterProvider;
        public final StatusChangeSupportFactory statusChangeSupportFactory;
        public final StatusPreparationDaoFactory statusPreparationDaoFactory;
        public final StatusPreparationSenderFactory statusPreparationSenderFactory;
        public final StatusPreparationRequestDaoFactory statusPreparationRequestDaoFactory;
        public final P2pEmployeeMapperFactory p2pEmployeeMapperFactory;
        public final P2pApplicationMapperFactory p2pApplicationMapperFactory;
        public final P2pPrinterMapperFactory p2pPrinterMapperFactory;
        public final P2pPosTerminalMapperFactory p2pPosTerminalMapperFactory;
        public final P2pSettingMapperFactory p2pSettingMapperFactory;
        public final EmployeeActivityDaoFactory employeeActivityDaoFactory;
        public final P2pEmployeeActivityMapperFactory p2pEmployeeActivityMapperFactory;
        public final P2pPointOfSaleMapperFactory p2pPointOfSaleMapperFactory;
        public final RemoteDirectionMapperFactory remoteDirectionMapperFactory;
        public final Provider<P2pSyncHandler> p2pSyncHandlerProvider;
        public final RemoteEmployeeMapperFactory remoteEmployeeMapperFactory;
        public final RemotePrinterMapperFactory remotePrinterMapperFactory;
        public final RemotePosTerminalMapperFactory remotePosTerminalMapperFactory;
        public final RemoteSettingMapperFactory remoteSettingMapperFactory;
        public final RemoteEmployeeActivityMapperFactory remoteEmployeeActivityMapperFactory;
        public final RemotePointOfSaleMapperFactory remotePointOfSaleMapperFactory;
        public final RemoteBillSyncMapperFactory remoteBillSyncMapperFactory;
        public final RemoteNotificationMapperFactory remoteNotificationMapperFactory;
        /**
         * Combines the P2P and remote sync handlers. dataProviderSynchronizerProvider below has
         * the same type but is derived from the data provider, so passing the wrong one still
         * compiles.
         */
        public final Provider<DataSynchronizer> dataSynchronizerProvider;
        public final Provider<P2pConnector> p2pConnectorProvider;
        public final Provider<P2pEventSource> p2pEventSourceProvider;
        public final Provider<P2pSyncService> p2pSyncServiceProvider;
        public final Provider<RemoteStateChecker> remoteStateCheckerProvider;
        public final Provider<RemoteConnector> remoteConnectorProvider;
        public final Provider<RemoteEventSource> remoteEventSourceProvider;
        public final Provider<DataProvider> dataProviderProvider;
        /**
         * The Provider<DataSynchronizer> that the sync status provider consumes. It is taken from
         * dataProviderProvider, not from the sync handlers.
         */
        public final Provider<DataSynchronizer> dataProviderSynchronizerProvider;
        public final Provider<StorageCleaner> storageCleanerProvider;
        public final Provider<SyncStatusProvider> syncStatusProviderProvider;
        public final Provider<RemotePrinterSource> remotePrinterSourceProvider;
        public final Provider<LocalPrinterSource> localPrinterSourceProvider;
        public final Provider<PrintoutStorage> printoutStorageProvider;
        public final Provider<PrinterRepository> printerRepositoryProvider;
        public final Provider<PrinterDriverProvider> printerDriverProviderProvider;
        public final Provider<PrinterQueueService> printerQueueServiceProvider;
        public final Provider<NoOpSyncService> noOpSyncServiceProvider;
        public final Provider<DirectionNotifier> directionNotifierProvider;
        public final Provider<PrintJobRunner> printJobRunnerProvider;
        public final Provider<StatusPreparationSync> statusPreparationSyncProvider;
        public final Provider<AppVersionUpgrader> appVersionUpgraderProvider;
        public final Provider<BillStatusChangeService> billStatusChangeServiceProvider;
        public final Provider<ViewInflaterService> viewInflaterServiceProvider;
        public final Provider<P2pVersionProvider> p2pVersionProviderProvider;
        public final Provider<VersionProvider> versionProviderProvider;
        public final Provider<DataUpdater> dataUpdaterProvider;
        public final Provider<MasterTerminalProvider> masterTerminalProviderProvider;
        public final Provider<NetworkAnalyzer> networkAnalyzerProvider;
        public final Provider<NetworkAnalysisExecutor> networkAnalysisExecutorProvider;
        public final Provider<RequestSender> requestSenderProvider;

        /**
         * Creates seven module instances that belong only to this component. Provider construction
         * follows dependency order, and cycles are closed through the four DelegatingProvider
         * fields once their last missing dependency exists.
         */
        public MainComponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
            DataModule dataModule = new DataModule();
            DatabaseModule databaseModule = new DatabaseModule();
            SynchronizationModule synchronizationModule = new SynchronizationModule();
            ConnectionModule connectionModule = new ConnectionModule();
            WebProviderModule webProviderModule = new WebProviderModule();
            RemoteModule remoteModule = new RemoteModule();
            PrintingModule printingModule = new PrintingModule();
            // Database config reads the context and app settings. The unit of work below needs it,
            // and every DAO factory in this constructor is built from the unit of work, so this
            // line must come first.
            databaseConfigProvider = ScopedProvider.of(ProvideDatabaseConfigFactory.create(databaseModule, appComponent.applicationProvider,
                    appComponent.appSettingsProvider));
            // The unit of work combines the error reporter, the database config and the context.
            // All DAO factories here, including RequestItemDaoFactory near the end, are created
            // from this provider.
            unitOfWorkProvider = ScopedProvider.of(ProvideUnitOfWorkFactory.create(databaseModule, appComponent.errorReporterProvider,
                    databaseConfigProvider, appComponent.applicationProvider));
            // DAO factories are kept as plain fields, not wrapped in ScopedProvider.of. The bill
            // DAO factory goes to bill storage and the KDS repository.
            billDaoFactory = BillDaoFactory.create(unitOfWorkProvider);
            // Delegating providers are filled in later to break the dependency cycles between storages.
            billStorageProvider = new DelegatingProvider(9);
            // The bill item DAO factory is shared by bill item storage, the three bill mappers,
            // both sync handlers, both sync services, bill status changes and the master terminal
            // provider.
            billItemDaoFactory = BillItemDaoFactory.create(unitOfWorkProvider);
            // The data change notifier combines the error reporter, network and sync executors and
            // the task dispatcher. Nearly every storage, synchronizer and sync handler below takes
            // it, so it must precede all of them.
            dataChangeNotifierProvider = ScopedProvider.of(ProvideDataChangeNotifierFactory.create(dataModule, appComponent.errorReporterProvider,
                    appComponent.networkExecutorProvider, appComponent.syncExecutorProvider, appComponent.taskDispatcherProvider));
            // Both the dispatcher and its inline listener receive billStorageProvider while it
            // still has no delegate. Neither may be resolved before the bill storage delegate is
            // set a few lines below.
            billChangeDispatcherProvider = ScopedProvider.of(ProvideBillChangeDispatcherFactory.create(dataModule, billStorageProvider,
                    dataChangeNotifierProvider, ScopedProvider.of(ProvideBillChangeListenerFactory.create(dataModule,
                            appComponent.applicationProvider, billStorageProvider, appComponent.taskDispatcherProvider))));
            applicationDaoFactory = ApplicationDaoFactory.create(unitOfWorkProvider);
            pointOfSaleDaoFactory = PointOfSaleDaoFactory.create(unitOfWorkProvider);
            // A second placeholder is needed because terminal storage takes both bill and bill
            // item storage, while bill item storage takes terminal storage back.
            billItemStorageProvider = new DelegatingProvider(9);
            posTerminalDaoFactory = PosTerminalDaoFactory.create(unitOfWorkProvider);
            // Terminal storage is created while both storage placeholders are still empty. This is
            // what lets it sit inside the bill, bill item and terminal loop.
            terminalStorageProvider = ScopedProvider.of(ProvideTerminalStorageFactory.create(dataModule, appComponent.appSettingsProvider,
                    applicationDaoFactory, pointOfSaleDaoFactory, billStorageProvider, billItemStorageProvider, posTerminalDaoFactory,
                    dataChangeNotifierProvider, appComponent.taskDispatcherProvider));
            // Bill item storage receives the bill storage placeholder, which is still empty, plus
            // the now-complete terminal storage and bill change dispatcher.
            DelegatingProvider.setDelegate(billItemStorageProvider, ScopedProvider.of(ProvideBillItemStorageFactory.create(dataModule,
                    billStorageProvider, billItemDaoFactory, dataChangeNotifierProvider, billChangeDispatcherProvider, terminalStorageProvider)));
            // Bill storage takes the bill item placeholder that was just filled. From here on,
            // get() on either storage placeholder returns the real storage.
            DelegatingProvider.setDelegate(billStorageProvider, ScopedProvider.of(ProvideBillStorageFactory.create(dataModule, billDaoFactory,
                    billItemStorageProvider, terminalStorageProvider, dataChangeNotifierProvider, appComponent.taskDispatcherProvider)));
            // The KDS repository combines the context, settings, bill storage, the bill DAO
            // factory and the database config. Category storage, direction storage, connectors and
            // servers take it later.
            kdsRepositoryProvider = ScopedProvider.of(ProvideKdsRepositoryFactory.create(dataModule, appComponent.applicationProvider,
                    appComponent.appSettingsProvider, billStorageProvider, billDaoFactory, databaseConfigProvider));
            directionDaoFactory = DirectionDaoFactory.create(unitOfWorkProvider);
            kdsDirectionDaoFactory = KdsDirectionDaoFactory.create(unitOfWorkProvider);
            categoryDaoFactory = CategoryDaoFactory.create(unitOfWorkProvider);
            // Stored unwrapped. Its only consumers here are the token store and the discarded main
            // API factory call further down.
            mainWebProviderFactory = ProvideMainWebProviderFactory.create(webProviderModule, appComponent.appSettingsProvider,
                    appComponent.endpointConfigProvider);
            // The token store uses the session manager and the main web provider. The HTTP client
            // builder is its only consumer.
            tokenStoreProvider = ScopedProvider.of(ProvideTokenStoreFactory.create(connectionModule, appComponent.sessionManagerProvider,
                    mainWebProviderFactory));
            // Third placeholder, for the HTTP client. The token authenticator factory needs the
            // client, the client builder needs the authenticator factory, and the client needs the
            // builder.
            httpClientProvider = new DelegatingProvider(9);
            // Takes the still-empty HTTP client placeholder, so the authenticator factory must not
            // resolve the client before its delegate is set.
            tokenAuthenticatorFactoryProvider = ScopedProvider.of(ProvideTokenAuthenticatorFactory.create(connectionModule, httpClientProvider,
                    appComponent.appSettingsProvider));
            settingDaoFactory = SettingDaoFactory.create(unitOfWorkProvider);
            // The settings service reads app settings, bill storage and the setting DAO. Display
            // settings, both synchronizers, both state checkers, the status preparation sender and
            // the printer queue take it.
            settingsServiceProvider = ScopedProvider.of(SettingsServiceFactory.create(appComponent.appSettingsProvider, billStorageProvider,
                    settingDaoFactory));
            displaySettingsServiceProvider = ScopedProvider.of(ProvideDisplaySettingsServiceFactory.create(dataModule,
                    appComponent.applicationProvider, billStorageProvider, settingsServiceProvider));
            // Display settings must exist before the HTTP client builder and the remote HTTP
            // client, because both take displaySettingsProvider.
            displaySettingsProvider = ScopedProvider.of(ProvideDisplaySettingsFactory.create(dataModule, displaySettingsServiceProvider));
            Provider httpClientBuilderProvider = ScopedProvider.of(ProvideHttpClientBuilderFactory.create(connectionModule,
                    appComponent.endpointConfigProvider, tokenStoreProvider, tokenAuthenticatorFactoryProvider, displaySettingsProvider));
            // Closes the HTTP client loop. Unlike the three storage delegates, this delegate is
            // set without a ScopedProvider.of wrapper.
            DelegatingProvider.setDelegate(httpClientProvider, AuthorizedHttpClientFactory.create(appComponent.appSettingsProvider,
                    httpClientBuilderProvider, appComponent.httpClientConfigProvider));
            // The web API is the only consumer of the authorized HTTP client outside the
            // authenticator factory. It feeds the P2P data source and both P2P sync components.
            webApiProvider = ScopedProvider.of(ProvideWebApiFactory.create(connectionModule, httpClientProvider));
            // The P2P API client is built from Gson and the HTTP client config only, not from the
            // authorized HTTP client.
            p2pApiClientProvider = ScopedProvider.of(ProvideP2pApiClientFactory.create(connectionModule, appComponent.gsonProvider,
                    appComponent.httpClientConfigProvider));
            orderItemDaoFactory = OrderItemDaoFactory.create(unitOfWorkProvider);
            billBlockRegistryProvider = ScopedProvider.of(BillBlockRegistryFactory.create());
            // Fourth placeholder. The bill mappers need category storage, category storage needs
            // the direction service, and the direction service reaches back to this mapper through
            // the synchronization service, P2P data source and P2P synchronizer.
            categoryStorageProvider = new DelegatingProvider(9);
            // The P2P bill mapper, the remote bill mapper and the remote bill sync mapper all
            // receive the same seven dependencies in the same order.
            p2pBillMapperFactory = P2pBillMapperFactory.create(billItemDaoFactory, billStorageProvider, orderItemDaoFactory,
                    billBlockRegistryProvider, billItemStorageProvider, categoryStorageProvider, terminalStorageProvider);
            // The venue id is derived from app settings and must be assigned before the
            // synchronizers, connectors and servers that take it.
            venueIdProvider = ScopedProvider.of(ProvideVenueIdFactory.create(dataModule, appComponent.appSettingsProvider));
            // The P2P request handler is shared by the request router and the P2P event source.
            p2pRequestHandlerProvider = ScopedProvider.of(ProvideP2pRequestHandlerFactory.create(connectionModule, orderItemDaoFactory,
                    settingDaoFactory));
            Provider p2pRequestRouterProvider = ScopedProvider.of(ProvideP2pRequestRouterFactory.create(connectionModule,
                    p2pRequestHandlerProvider));
            // The P2P synchronizer takes the router built inline above and bill item storage. This
            // is the only P2P consumer of the P2P bill mapper factory apart from the P2P sync
            // handler and sync service.
            p2pSynchronizerProvider = ScopedProvider.of(ProvideP2pSynchronizerFactory.create(connectionModule, dataChangeNotifierProvider,
                    p2pApiClientProvider, settingDaoFactory, p2pBillMapperFactory, venueIdProvider, settingsServiceProvider,
                    appComponent.appSettingsProvider, p2pRequestRouterProvider, billItemStorageProvider));
            // The P2P data source factory pairs the web API with the P2P synchronizer. It is held
            // unwrapped and handed to the synchronization service.
            p2pDataSourceFactory = P2pDataSourceFactory.create(webApiProvider, p2pSynchronizerProvider);
            versionWebProviderFactory = ProvideVersionWebProviderFactory.create(webProviderModule, appComponent.endpointConfigProvider,
                    appComponent.appSettingsProvider, appComponent.gsonProvider);
            // The remote HTTP client is local and reaches the rest of the graph only through the
            // remote session. It is built from endpoint config, the session manager, the version
            // web provider and display settings.
            Provider remoteHttpClientProvider = ScopedProvider.of(ProvideRemoteHttpClientFactory.create(remoteModule,
                    appComponent.endpointConfigProvider, appComponent.sessionManagerProvider, versionWebProviderFactory, displaySettingsProvider));
            // The remote session feeds the remote data source, the remote sync handler, the remote
            // sync service and the remote printer source.
            remoteSessionProvider = ScopedProvider.of(ProvideRemoteSessionFactory.create(remoteModule, appComponent.appSettingsProvider,
                    remoteHttpClientProvider));
            remoteApiClientProvider = ScopedProvider.of(ProvideRemoteApiClientFactory.create(remoteModule, appComponent.gsonProvider,
                    appComponent.httpClientConfigProvider));
            // The remote synchronizer uses this mapper, while the remote sync handler and remote
            // sync service use remoteBillSyncMapperFactory instead.
            remoteBillMapperFactory = RemoteBillMapperFactory.create(billItemDaoFactory, billStorageProvider, orderItemDaoFactory,
                    billBlockRegistryProvider, billItemStorageProvider, categoryStorageProvider, terminalStorageProvider);
            // The remote request handler is shared by the request dispatcher and the remote event
            // source.
            remoteRequestHandlerProvider = ScopedProvider.of(ProvideRemoteRequestHandlerFactory.create(remoteModule, orderItemDaoFactory,
                    settingDaoFactory));
            remoteRequestDispatcherProvider = ScopedProvider.of(ProvideRemoteRequestDispatcherFactory.create(remoteModule,
                    remoteRequestHandlerProvider));
            syncLogDaoFactory = SyncLogDaoFactory.create(unitOfWorkProvider);
            // The error logger factory combines the sync log DAO with bill storage. The remote
            // synchronizer, remote sync handler and remote sync service take it directly, and the
            // remote connector gets it wrapped below.
            errorLoggerFactory = ErrorLoggerFactory.create(syncLogDaoFactory, billStorageProvider);
            // The remote synchronizer mirrors the P2P synchronizer but adds the error logger
            // factory, the error reporter and the task dispatcher.
            remoteSynchronizerProvider = ScopedProvider.of(ProvideRemoteSynchronizerFactory.create(remoteModule, dataChangeNotifierProvider,
                    remoteApiClientProvider, remoteBillMapperFactory, settingDaoFactory, venueIdProvider, settingsServiceProvider,
                    appComponent.appSettingsProvider, remoteRequestDispatcherProvider, errorLoggerFactory, appComponent.errorReporterProvider,
                    appComponent.taskDispatcherProvider));
            // Receives both transports' data sources plus app settings. The remote data source is
            // created inline from the remote session, the remote synchronizer and the session
            // manager.
            synchronizationServiceProvider = ScopedProvider.of(ProvideSynchronizationServiceFactory.create(synchronizationModule,
                    p2pDataSourceFactory, RemoteDataSourceFactory.create(remoteSessionProvider, remoteSynchronizerProvider,
                            appComponent.sessionManagerProvider), appComponent.appSettingsProvider));
            employeeDaoFactory = EmployeeDaoFactory.create(unitOfWorkProvider);
            // The direction service depends on the synchronization service. This is the last
            // missing piece for category storage, which is set next.
            directionServiceProvider = ScopedProvider.of(ProvideDirectionServiceFactory.create(dataModule, directionDaoFactory,
                    kdsDirectionDaoFactory, categoryDaoFactory, synchronizationServiceProvider, employeeDaoFactory));
            // After this line all four placeholders hold delegates, and everything assigned
            // earlier can be resolved safely.
            DelegatingProvider.setDelegate(categoryStorageProvider, ScopedProvider.of(ProvideCategoryStorageFactory.create(dataModule,
                    kdsRepositoryProvider, directionServiceProvider, categoryDaoFactory, dataChangeNotifierProvider,
                    appComponent.crashReporterProvider)));
            stateHolderProvider = ScopedProvider.of(ProvideStateHolderFactory.create(dataModule));
            printerDaoFactory = PrinterDaoFactory.create(unitOfWorkProvider);
            // Printer storage depends on bill item storage, so it has to come after that
            // placeholder is filled.
            printerStorageProvider = ScopedProvider.of(ProvidePrinterStorageFactory.create(dataModule, printerDaoFactory, billItemStorageProvider));
            soundPlayerProvider = ScopedProvider.of(SoundPlayerFactory.create(appComponent.applicationProvider, appComponent.taskDispatcherProvider));
            // Direction storage combines the direction DAO, the repository, the dispatcher, bill
            // storage, the sound player and settings. Both sync handlers and services, the storage
            // cleaner and the direction notifier take it.
            directionStorageProvider = ScopedProvider.of(ProvideDirectionStorageFactory.create(dataModule, directionDaoFactory,
                    kdsRepositoryProvider, appComponent.taskDispatcherProvider, billStorageProvider, soundPlayerProvider,
                    appComponent.appSettingsProvider));
            notificationDaoFactory = NotificationDaoFactory.create(unitOfWorkProvider);
            notificationStorageProvider = ScopedProvider.of(ProvideNotificationStorageFactory.create(dataModule, notificationDaoFactory));
            timeDifferenceSyncProvider = ScopedProvider.of(TimeDifferenceSyncFactory.create(appComponent.taskDispatcherProvider,
                    appComponent.appSettingsProvider, billStorageProvider));
            deviceIdentityProvider = ScopedProvider.of(ProvideDeviceIdentityFactory.create(dataModule, appComponent.deviceInfoProvider));
            // The database exporter reuses the database config and unit of work together with the
            // repository and session manager. The status change support factory is its only
            // consumer.
            databaseExporterProvider = ScopedProvider.of(ProvideDatabaseExporterFactory.create(dataModule, appComponent.applicationProvider,
                    databaseConfigProvider, unitOfWorkProvider, kdsRepositoryProvider, appComponent.sessionManagerProvider));
            // The status change support factory is kept unwrapped and shared by both sync handlers
            // and both sync services.
            statusChangeSupportFactory = StatusChangeSupportFactory.create(employeeDaoFactory, kdsRepositoryProvider, dataChangeNotifierProvider,
                    directionServiceProvider, deviceIdentityProvider, databaseExporterProvider);
            statusPreparationDaoFactory = StatusPreparationDaoFactory.create(unitOfWorkProvider);
            // The status preparation sender factory is shared by both sync handlers, both sync
            // services and the status preparation sync.
            statusPreparationSenderFactory = StatusPreparationSenderFactory.create(statusPreparationDaoFactory, orderItemDaoFactory,
                    synchronizationServiceProvider, billStorageProvider, settingsServiceProvider);
            statusPreparationRequestDaoFactory = StatusPreparationRequestDaoFactory.create(unitOfWorkProvider);
            // Each P2P mapper factory wraps exactly one DAO factory. They are consumed only by the
            // P2P sync handler and the P2P sync service.
            p2pEmployeeMapperFactory = P2pEmployeeMapperFactory.create(employeeDaoFactory);
            p2pApplicationMapperFactory = P2pApplicationMapperFactory.create(applicationDaoFactory);
            p2pPrinterMapperFactory = P2pPrinterMapperFactory.create(printerDaoFactory);
            p2pPosTerminalMapperFactory = P2pPosTerminalMapperFactory.create(posTerminalDaoFactory);
            p2pSettingMapperFactory = P2pSettingMapperFactory.create(settingDaoFactory);
            employeeActivityDaoFactory = EmployeeActivityDaoFactory.create(unitOfWorkProvider);
            p2pEmployeeActivityMapperFactory = P2pEmployeeActivityMapperFactory.create(employeeActivityDaoFactory);
            p2pPointOfSaleMapperFactory = P2pPointOfSaleMapperFactory.create(pointOfSaleDaoFactory);
            // There is a single direction mapper, and both transports' sync handlers and sync
            // services use it.
            remoteDirectionMapperFactory = RemoteDirectionMapperFactory.create(directionDaoFactory);
            // The P2P sync service below repeats this argument list and adds the P2P synchronizer,
            // connector and server before synchronizationService. Keep the two lists in step when
            // adding a dependency.
            p2pSyncHandlerProvider = ScopedProvider.of(ProvideP2pSyncHandlerFactory.create(connectionModule, billStorageProvider,
                    terminalStorageProvider, printerStorageProvider, billItemStorageProvider, directionStorageProvider,
                    notificationStorageProvider, timeDifferenceSyncProvider, kdsRepositoryProvider, appComponent.appSettingsProvider,
                    directionServiceProvider, dataChangeNotifierProvider, statusChangeSupportFactory, statusPreparationSenderFactory,
                    appComponent.errorReporterProvider, appComponent.taskDispatcherProvider, billItemDaoFactory, kdsDirectionDaoFactory,
                    orderItemDaoFactory, statusPreparationDaoFactory, categoryDaoFactory, settingDaoFactory, syncLogDaoFactory,
                    statusPreparationRequestDaoFactory, p2pEmployeeMapperFactory, p2pApplicationMapperFactory, p2pPrinterMapperFactory,
                    p2pPosTerminalMapperFactory, p2pSettingMapperFactory, p2pEmployeeActivityMapperFactory, p2pPointOfSaleMapperFactory,
                    p2pBillMapperFactory, remoteDirectionMapperFactory, webApiProvider, synchronizationServiceProvider));
            remoteEmployeeMapperFactory = RemoteEmployeeMapperFactory.create(employeeDaoFactory);
            remotePrinterMapperFactory = RemotePrinterMapperFactory.create(printerDaoFactory);
            remotePosTerminalMapperFactory = RemotePosTerminalMapperFactory.create(posTerminalDaoFactory);
            remoteSettingMapperFactory = RemoteSettingMapperFactory.create(settingDaoFactory);
            remoteEmployeeActivityMapperFactory = RemoteEmployeeActivityMapperFactory.create(employeeActivityDaoFactory);
            remotePointOfSaleMapperFactory = RemotePointOfSaleMapperFactory.create(pointOfSaleDaoFactory);
            // The bill sync mapper uses the same inputs as remoteBillMapperFactory and is the one
            // used by the remote sync handler and service.
            remoteBillSyncMapperFactory = RemoteBillSyncMapperFactory.create(billItemDaoFactory, billStorageProvider, orderItemDaoFactory,
                    billBlockRegistryProvider, billItemStorageProvider, categoryStorageProvider, terminalStorageProvider);
            remoteNotificationMapperFactory = RemoteNotificationMapperFactory.create(notificationDaoFactory);
            // Joins the P2P sync handler with a remote sync handler built inline, plus app
            // settings. The remote handler is not stored and can only be reached through this
            // provider.
            dataSynchronizerProvider = ScopedProvider.of(ProvideSynchronizerFactory.create(synchronizationModule, p2pSyncHandlerProvider,
                    ScopedProvider.of(ProvideRemoteSyncHandlerFactory.create(remoteModule, billStorageProvider, terminalStorageProvider,
                    printerStorageProvider, notificationStorageProvider, billItemStorageProvider, directionStorageProvider,
                    timeDifferenceSyncProvider, kdsRepositoryProvider, appComponent.appSettingsProvider, directionServiceProvider,
                    dataChangeNotifierProvider, statusChangeSupportFactory, statusPreparationSenderFactory,
                    appComponent.errorReporterProvider, appComponent.taskDispatcherProvider, billItemDaoFactory, kdsDirectionDaoFactory,
                    orderItemDaoFactory, statusPreparationDaoFactory, categoryDaoFactory, settingDaoFactory, syncLogDaoFactory,
                    statusPreparationRequestDaoFactory, remoteSessionProvider, remoteEmployeeMapperFactory, remotePrinterMapperFactory,
                    remotePosTerminalMapperFactory, remoteSettingMapperFactory, remoteEmployeeActivityMapperFactory,
                    remotePointOfSaleMapperFactory, remoteBillSyncMapperFactory, remoteNotificationMapperFactory,
                    remoteDirectionMapperFactory, synchronizationServiceProvider, categoryStorageProvider, errorLoggerFactory)),
                    appComponent.appSettingsProvider));
            // The P2P state checker is local and used only by the P2P connector.
            Provider p2pStateCheckerProvider = ScopedProvider.of(ProvideP2pStateCheckerFactory.create(connectionModule, settingDaoFactory,
                    kdsRepositoryProvider, settingsServiceProvider));
            p2pConnectorProvider = ScopedProvider.of(ProvideP2pConnectorFactory.create(connectionModule, venueIdProvider, kdsRepositoryProvider,
                    appComponent.gsonProvider, appComponent.httpClientConfigProvider, p2pStateCheckerProvider, p2pApiClientProvider));
            p2pEventSourceProvider = ScopedProvider.of(ProvideP2pEventSourceFactory.create(connectionModule, p2pRequestHandlerProvider));
            // Wraps the app-level P2P discovery. The P2P server is its only consumer.
            Provider p2pDiscoveryHandlerProvider = ScopedProvider.of(ProvideP2pDiscoveryHandlerFactory.create(connectionModule,
                    appComponent.p2pDiscoveryProvider));
            // The P2P server is the only consumer of the p2p and server executors. It must exist
            // before the P2P sync service takes it.
            Provider p2pServerProvider = ScopedProvider.of(ProvideP2pServerFactory.create(connectionModule, venueIdProvider,
                    appComponent.gsonProvider, kdsRepositoryProvider, p2pEventSourceProvider, appComponent.httpClientConfigProvider,
                    appComponent.p2pExecutorProvider, appComponent.serverExecutorProvider, p2pDiscoveryHandlerProvider));
            // Must follow the P2P synchronizer, connector and server, because it takes all three.
            p2pSyncServiceProvider = ScopedProvider.of(ProvideP2pSyncServiceFactory.create(connectionModule, billStorageProvider,
                    terminalStorageProvider, printerStorageProvider, billItemStorageProvider, directionStorageProvider,
                    notificationStorageProvider, timeDifferenceSyncProvider, kdsRepositoryProvider, appComponent.appSettingsProvider,
                    directionServiceProvider, dataChangeNotifierProvider, statusChangeSupportFactory, statusPreparationSenderFactory,
                    appComponent.errorReporterProvider, appComponent.taskDispatcherProvider, billItemDaoFactory, kdsDirectionDaoFactory,
                    orderItemDaoFactory, statusPreparationDaoFactory, categoryDaoFactory, settingDaoFactory, syncLogDaoFactory,
                    statusPreparationRequestDaoFactory, p2pEmployeeMapperFactory, p2pApplicationMapperFactory, p2pPrinterMapperFactory,
                    p2pPosTerminalMapperFactory, p2pSettingMapperFactory, p2pEmployeeActivityMapperFactory, p2pPointOfSaleMapperFactory,
                    p2pBillMapperFactory, remoteDirectionMapperFactory, webApiProvider, p2pSynchronizerProvider, p2pConnectorProvider,
                    p2pServerProvider, synchronizationServiceProvider));
            // Stored as a field, unlike the P2P state checker, and consumed by the remote
            // connector.
            remoteStateCheckerProvider = ScopedProvider.of(ProvideRemoteStateCheckerFactory.create(remoteModule, settingDaoFactory,
                    kdsRepositoryProvider, settingsServiceProvider));
            // Wraps the error logger factory in a provider for the remote connector, which takes a
            // Provider instead of the factory.
            Provider errorLoggerProvider = ScopedProvider.of(ProvideErrorLoggerFactory.create(dataModule, errorLoggerFactory));
            // Unlike the P2P connector, the remote connector also receives the error logger.
            remoteConnectorProvider = ScopedProvider.of(ProvideRemoteConnectorFactory.create(remoteModule, venueIdProvider,
                    kdsRepositoryProvider, appComponent.gsonProvider, appComponent.httpClientConfigProvider, remoteStateCheckerProvider,
                    remoteApiClientProvider, errorLoggerProvider));
            remoteEventSourceProvider = ScopedProvider.of(ProvideRemoteEventSourceFactory.create(remoteModule, remoteRequestHandlerProvider));
            Provider remoteDiscoveryHandlerProvider = ScopedProvider.of(ProvideRemoteDiscoveryHandlerFactory.create(remoteModule,
                    appComponent.remoteDiscoveryProvider));
            // The remote server mirrors the P2P server but is built without the p2p and server
            // executors.
            Provider remoteServerProvider = ScopedProvider.of(ProvideRemoteServerFactory.create(remoteModule, venueIdProvider,
                    appComponent.gsonProvider, kdsRepositoryProvider, remoteEventSourceProvider, appComponent.httpClientConfigProvider,
                    remoteDiscoveryHandlerProvider));
            // Combines the sync handlers, a service synchronizer built inline from the P2P sync
            // service and a new remote sync service, and bill storage. It must follow the remote
            // connector and server, which that service needs.
            dataProviderProvider = ScopedProvider.of(ProvideDataProviderFactory.create(synchronizationModule, dataSynchronizerProvider,
                    ScopedProvider.of(ProvideServiceSynchronizerFactory.create(synchronizationModule, p2pSyncServiceProvider,
                    ScopedProvider.of(ProvideRemoteSyncServiceFactory.create(remoteModule, billStorageProvider, terminalStorageProvider,
                    printerStorageProvider, notificationStorageProvider, billItemStorageProvider, directionStorageProvider,
                    timeDifferenceSyncProvider, kdsRepositoryProvider, appComponent.appSettingsProvider, directionServiceProvider,
                    dataChangeNotifierProvider, statusChangeSupportFactory, statusPreparationSenderFactory,
                    appComponent.errorReporterProvider, appComponent.taskDispatcherProvider, billItemDaoFactory, kdsDirectionDaoFactory,
                    orderItemDaoFactory, statusPreparationDaoFactory, categoryDaoFactory, settingDaoFactory,
                    statusPreparationRequestDaoFactory, syncLogDaoFactory, remoteSessionProvider, remoteEmployeeMapperFactory,
                    remotePrinterMapperFactory, remotePosTerminalMapperFactory, remoteSettingMapperFactory,
                    remoteEmployeeActivityMapperFactory, remotePointOfSaleMapperFactory, remoteBillSyncMapperFactory,
                    remoteNotificationMapperFactory, remoteDirectionMapperFactory, remoteSynchronizerProvider, remoteConnectorProvider,
                    remoteServerProvider, synchronizationServiceProvider, categoryStorageProvider, errorLoggerFactory)),
                    appComponent.appSettingsProvider)), billStorageProvider));
            // Derived from the data provider. The sync status provider is its only consumer.
            dataProviderSynchronizerProvider = ScopedProvider.of(ProvideDataSynchronizerFactory.create(synchronizationModule,
                    dataProviderProvider));
            // The storage cleaner receives direction, terminal, bill, bill item, printer and
            // notification storage.
            storageCleanerProvider = ScopedProvider.of(ProvideStorageCleanerFactory.create(dataModule, directionStorageProvider,
                    terminalStorageProvider, billStorageProvider, billItemStorageProvider, printerStorageProvider,
                    notificationStorageProvider));
            // The sync status provider reads bill storage, a status source built inline and the
            // synchronizer derived from the data provider.
            syncStatusProviderProvider = ScopedProvider.of(SyncStatusProviderFactory.create(billStorageProvider,
                    ScopedProvider.of(ProvideSyncStatusSourceFactory.create(dataModule)), dataProviderSynchronizerProvider));
            // The remote printer source uses the remote session and bill storage. The local
            // printer source reads the context and settings.
            remotePrinterSourceProvider = ScopedProvider.of(ProvideRemotePrinterSourceFactory.create(printingModule, remoteSessionProvider,
                    billStorageProvider));
            localPrinterSourceProvider = ScopedProvider.of(ProvideLocalPrinterSourceFactory.create(printingModule,
                    appComponent.applicationProvider, appComponent.appSettingsProvider));
            printoutStorageProvider = ScopedProvider.of(PrintoutStorageFactory.create(billStorageProvider));
            // The printer repository combines the remote and local printer sources with printout
            // storage. The printer queue service below builds on it.
            printerRepositoryProvider = ScopedProvider.of(ProvidePrinterRepositoryFactory.create(printingModule, remotePrinterSourceProvider,
                    localPrinterSourceProvider, printoutStorageProvider));
            // The driver registry is local: printer models and the context feed it. The printer
            // driver provider is its only consumer.
            Provider printerDriverRegistryProvider = ScopedProvider.of(PrinterDriverRegistryFactory.create(
                    ScopedProvider.of(ProvidePrinterModelsFactory.create(dataModule)), appComponent.applicationProvider));
            printerDriverProviderProvider = ScopedProvider.of(ProvidePrinterDriverProviderFactory.create(dataModule,
                    appComponent.applicationProvider, printerDriverRegistryProvider));
            // The printer queue service combines the repository, printout storage, settings, the
            // driver provider and the settings service.
            printerQueueServiceProvider = ScopedProvider.of(PrinterQueueServiceFactory.create(printerRepositoryProvider,
                    printoutStorageProvider, appComponent.appSettingsProvider, printerDriverProviderProvider, settingsServiceProvider));
            noOpSyncServiceProvider = ScopedProvider.of(NoOpSyncServiceFactory.create());
            // Local factory handed to the direction notifier. It takes the same five dependencies
            // that directionsViewModel() passes when it builds a DirectionsViewModel directly.
            DirectionsViewModelFactory directionsViewModelFactory = DirectionsViewModelFactory.create(appComponent.appEventBusProvider,
                    directionDaoFactory, directionStorageProvider, kdsRepositoryProvider, directionServiceProvider);
            ContextProvider applicationProvider = appComponent.applicationProvider;
            // The direction notifier combines direction storage, the no-op sync service, the sound
            // player, the repository, the change notifier and the view-model factory.
            directionNotifierProvider = ScopedProvider.of(DirectionNotifierFactory.create(applicationProvider, directionStorageProvider,
                    (Provider) noOpSyncServiceProvider, soundPlayerProvider, kdsRepositoryProvider, dataChangeNotifierProvider,
                    directionsViewModelFactory, applicationProvider));
            printJobRunnerProvider = ScopedProvider.of(ProvidePrintJobRunnerFactory.create(dataModule, billStorageProvider,
                    categoryStorageProvider, printerDriverProviderProvider));
            ProvideMainApiFactory.create(webProviderModule, mainWebProviderFactory);
            ProvideVersionApiFactory.create(webProviderModule, versionWebProviderFactory);
            // Status preparation sync is built from the sender factory and shared by bill status
            // changes and the master terminal provider.
            statusPreparationSyncProvider = ScopedProvider.of(StatusPreparationSyncFactory.create(statusPreparationSenderFactory));
            appVersionUpgraderProvider = ScopedProvider.of(AppVersionUpgraderFactory.create(billItemStorageProvider));
            // The notification handler is local and reaches the graph only through the bill status
            // change service.
            Provider notificationHandlerProvider = ScopedProvider.of(NotificationHandlerFactory.create(billStorageProvider,
                    directionStorageProvider, statusPreparationRequestDaoFactory));
            // Bill status change service spans the item, order and status DAOs, storages, status
            // sync, the version upgrader, the block registry, category storage and the
            // notification handler.
            billStatusChangeServiceProvider = ScopedProvider.of(BillStatusChangeServiceFactory.create(orderItemDaoFactory, billItemDaoFactory,
                    statusPreparationDaoFactory, appComponent.errorReporterProvider, billStorageProvider, terminalStorageProvider,
                    statusPreparationSyncProvider, appVersionUpgraderProvider, billBlockRegistryProvider, categoryStorageProvider,
                    notificationHandlerProvider, billItemStorageProvider));
            viewInflaterServiceProvider = ScopedProvider.of(ProvideViewInflaterServiceFactory.create(dataModule, appComponent.applicationProvider));
            // The P2P and remote version providers take identical inputs. The remote one is kept
            // local and is reached only through the combined version provider.
            p2pVersionProviderProvider = ScopedProvider.of(ProvideP2pVersionProviderFactory.create(connectionModule,
                    appComponent.endpointConfigProvider, appComponent.appSettingsProvider, kdsRepositoryProvider,
                    appComponent.sessionManagerProvider));
            Provider remoteVersionProviderProvider = ScopedProvider.of(ProvideRemoteVersionProviderFactory.create(remoteModule,
                    appComponent.endpointConfigProvider, appComponent.appSettingsProvider, kdsRepositoryProvider,
                    appComponent.sessionManagerProvider));
            // The combined version provider receives both transport providers plus app settings.
            this.versionProviderProvider = ScopedProvider.of(ProvideVersionProviderFactory.create(synchronizationModule,
                    appComponent.appSettingsProvider, p2pVersionProviderProvider, remoteVersionProviderProvider));
            // The data updater is derived from the same data provider as the synchronizer above.
            dataUpdaterProvider = ScopedProvider.of(ProvideDataUpdaterFactory.create(synchronizationModule, dataProviderProvider));
            // Request item DAOs are created inline here, and this provider is their only consumer.
            this.masterTerminalProviderProvider = ScopedProvider.of(MasterTerminalProviderFactory.create(billStorageProvider,
                    terminalStorageProvider, billItemDaoFactory, RequestItemDaoFactory.create(unitOfWorkProvider), orderItemDaoFactory,
                    billItemStorageProvider, statusPreparationSyncProvider, billBlockRegistryProvider, appComponent.errorReporterProvider,
                    categoryStorageProvider));
            networkAnalyzerProvider = ScopedProvider.of(ProvideNetworkAnalyzerFactory.create(connectionModule, appComponent.applicationProvider));
            // A chain built inside-out: the analysis API from context and endpoint config, the
            // repository over the API, then the executor combining the repository with the
            // analyzer.
            networkAnalysisExecutorProvider = ScopedProvider.of(ProvideNetworkAnalysisExecutorFactory.create(connectionModule,
                    networkAnalyzerProvider,
                    ScopedProvider.of(ProvideNetworkAnalysisRepositoryFactory.create(connectionModule,
                    ScopedProvider.of(ProvideNetworkAnalysisApiFactory.create(connectionModule, appComponent.applicationProvider,
                            appComponent.endpointConfigProvider))))));
            this.requestSenderProvider = ScopedProvider.of(ProvideRequestSenderFactory.create(connectionModule));
        }

        /**
         * Resolves every provider at call time and returns a new view model on each call. The POS
         * terminal DAO is created directly from the current unit of work rather than through
         * posTerminalDaoFactory.
         */
        public final BillsViewModel billsViewModel() {
            return new BillsViewModel(appComponent.appEventBusProvider.get(), (BillStorage) billStorageProvider.get(), terminalStorageProvider.get(),
                    PosTerminalDaoFactory.newInstance(unitOfWorkProvider.get()));
        }

        /**
         * Combines the app-level event bus and session manager into a new SessionViewModel on each
         * call.
         */
        public final SessionViewModel sessionViewModel() {
            return new SessionViewModel(appComponent.appEventBusProvider.get(), appComponent.sessionManagerProvider.get(), 0);
        }

        /**
         * Each call creates a new OrderPrintoutDao over the current unit of work, with no DAO
         * factory in between.
         */
        public final KdsOrderPrintoutService orderPrintoutService() {
            return new KdsOrderPrintoutService((BillStorage) billStorageProvider.get(), directionStorageProvider.get(),
                    new OrderPrintoutDao(unitOfWorkProvider.get()));
        }

        /**
         * Builds a DirectionsViewModel directly from the resolved providers, with the same inputs
         * the local DirectionsViewModelFactory in the constructor receives as providers.
         */
        public final DirectionsViewModel directionsViewModel() {
            return new DirectionsViewModel(appComponent.appEventBusProvider.get(), DirectionDaoFactory.newInstance(unitOfWorkProvider.get()),
                    directionStorageProvider.get(), kdsRepositoryProvider.get(), directionServiceProvider.get());
        }
    }
}
