package kds.di;

import android.content.Context;

import app.core.PipelineContext;
import app.db.ApplicationDao;
import app.db.ApplicationProvider;
import app.db.BillDao;
import app.db.BillLineDao;
import app.db.BillLineProvider;
import app.db.BillProvider;
import app.db.DirectionDao;
import app.db.DirectionProvider;
import app.db.EmployeeActivityDao;
import app.db.EmployeeActivityProvider;
import app.db.EmployeeDao;
import app.db.EmployeeProvider;
import app.db.ItemDao;
import app.db.ItemProvider;
import app.db.KDSDirectionDao;
import app.db.KDSDirectionProvider;
import app.db.NotificationDao;
import app.db.NotificationProvider;
import app.db.OrderPrintoutDao;
import app.db.OrderPrintoutDaoProvider;
import app.db.PosTerminalDao;
import app.db.PosTerminalDaoProvider;
import app.db.PrinterDao;
import app.db.PrinterProvider;
import app.db.RequestItemDao;
import app.db.RequestItemProvider;
import app.db.SettingItemDao;
import app.db.SettingItemProvider;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationProvider;
import app.db.StatusPreparationRequestDao;
import app.db.StatusPreparationRequestProvider;
import app.db.SyncLogDao;
import app.db.SyncLogProvider;
import app.di.AppModule;
import app.di.ApplicationConfigFactory;
import app.di.BillViewModelStorageFactory;
import app.di.ConnectionStateServiceFactory;
import app.di.DataModule;
import app.di.EmployeeStorageFactory;
import app.di.InflaterServiceFactory;
import app.di.ItemStorageFactory;
import app.di.KdsDirectionStorageFactory;
import app.di.NetworkAnalysisModule;
import app.di.NetworkServiceFactory;
import app.di.OrmLiteDbHelperFactory;
import app.di.PrinterStorageFactory;
import app.di.SettingStorageFactory;
import app.di.SoundNotificationServiceFactory;
import app.di.SoundServiceFactory;
import app.di.StorageManagerFactory;
import app.di.TaskServiceFactory;
import app.di.TerminalServiceFactory;
import app.di.UnitOfWorkFactory;
import app.di.UseCaseInfoFactory;
import app.kds.permission.PermissionPresenter;
import app.kds.sync2.AnalyticsTracker;
import app.kds.sync2.ErrorListener;
import app.kds.sync2.NetworkAnalysisExecutor;
import app.kds.sync2.NetworkService;
import app.kds.sync2.PrinterController;
import app.kds.sync2.PrinterFactory;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.ServiceController;
import app.kds.sync2.SessionManager;
import app.kds.sync2.Startable;
import app.kds.sync2.StorageProvider;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import app.p2p.executor.DispatchingExecutor;
import app.p2p.executor.ResponseThreadPool;
import app.p2p.executor.ServiceHolder;
import app.p2p.executor.SingleThreadExecutor;
import app.scheduling.SchedulerProvider;

import app.callbacks.ItemRepository;
import app.callbacks.NetworkAnalysisService;
import app.di.ConnectivityServiceFactory;
import app.di.DatabaseExporterServiceFactory;
import app.di.EmployeeActivityServiceFactory;
import app.di.NetworkAnalysisLogRepositoryFactory;
import app.di.NetworkAnalysisProviderFactory;
import app.di.NetworkAnalysisServiceFactory;
import app.di.TimerThreadFactory;
import app.di.UploadFileServiceFactory;
import app.kds.ui.WeakTickTimer;
import app.ui.connectionstate.ConnectionStateDialog;
import app.usecase.DirectionFilterUseCase;
import app.usecase.SessionUseCase;
import app.usecase.TerminalEnableUseCase;
import app.ui.terminal.TerminalDisabledInjector;
import app.ui.terminal.TerminalDisabledPresenter;
import auth.LoginService;
import com.eldevex.kds.app.ui.home.dialog.terminalDisabled.TerminalDisabledDialog;
import com.eldevex.kds.app.ui.settings.view.OrderChangeNotificationSoundView;
import com.eldevex.kds.data.service.BillBlockRegistry;
import com.eldevex.kds.data.service.BillBlockRegistryFactory;
import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.data.service.BillStatusChangeServiceFactory;
import com.eldevex.kds.data.service.StatusPreparationSenderFactory;
import com.eldevex.kds.data.service.StorageServiceFactory;
import app.kds.sync2.BillSource;
import app.kds.sync2.LocalizableEntityImpl;
import app.kds.sync2.MessageFormatter;
import app.kds.sync2.RequestHandler;
import checksum.ProviderDataService;
import com.eldevex.kds.data.persistence.storage.NetworkAnalysisConfigStorage;
import com.eldevex.kds.data.persistence.storage.SettingStorageProvider;
import com.eldevex.kds.data.service.AppVersionUpgrader;
import com.eldevex.kds.data.service.AppVersionUpgraderFactory;
import com.eldevex.kds.data.service.DataServiceFactory;
import com.eldevex.kds.data.service.MasterTerminalService;
import com.eldevex.kds.data.service.NotificationHandlerFactory;
import com.eldevex.kds.data.service.StatusPreparationSync;
import com.eldevex.kds.data.service.StatusPreparationSyncFactory;
import app.net.ConnectionSpecProvider;
import app.provider.api.ReceiptProvider;

import callables.UnitOfWork;

import checksum.ProviderGateway;

import com.google.gson.Gson;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.service.AppSessionController;
import com.eldevex.kds.app.service.CrashExceptionRecorder;
import com.eldevex.kds.app.service.SdkProviderAdapter;
import com.eldevex.kds.app.service.ErrorMessageProvider;
import com.eldevex.kds.app.service.NotificationActionService;
import com.eldevex.kds.app.service.NotificationHelper;
import com.eldevex.kds.app.service.ServiceFactory;
import com.eldevex.kds.app.service.SharedPrefsTerminalSettings;
import com.eldevex.kds.app.service.InflaterService;
import com.eldevex.kds.app.service.NetworkChangeReceiver;
import com.eldevex.kds.app.ui.permission.PermissionActivity;
import com.eldevex.kds.app.ui.wrongConfig.KDSWrongConfigActivity;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.ItemStorage;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.persistence.storage.StorageBootstrap;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.data.service.EventBus;
import com.eldevex.kds.data.service.KdsOrderPrintoutService;
import com.eldevex.kds.data.service.KdsOrderPrintoutServiceFactory;
import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.data.service.MasterTerminalProviderFactory;
import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.data.service.PrinterDriverFactoryFactory;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.data.service.SoundNotifier;
import com.eldevex.kds.data.service.SyncServiceConnector;
import com.eldevex.kds.data.service.SyncServiceManager;
import com.eldevex.kds.data.service.SyncStatusProvider;
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.data.service.TimeDifferenceSync;
import com.eldevex.kds.data.service.TimeDifferenceSyncFactory;
import app.kds.sync2.ApplicationConfig;
import com.eldevex.kds.data_provider.di.AuthServiceFactory;
import com.eldevex.kds.data_provider.di.AuthWebProviderFactory;
import com.eldevex.kds.data_provider.di.DataProviderModule;
import com.eldevex.kds.data_provider.di.AuthProviderFactory;
import com.eldevex.kds.data_provider.di.V1AuthProviderFactory;
import com.eldevex.kds.data_provider.di.V2AuthProviderFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import eventbus.EventBusService;

import wrongconfig.WrongConfigPresenter;

import app.di.VenueUniqueIdFactory;
import app.kds.provider.KdsProvider;
import app.kds.provider.KdsProviderFactory;
import app.provider.P2PBillSyncMapper;
import app.provider.P2PBillSyncMapperFactory;
import app.sync3.SyncChannel;
import app.sync3.TerminalSyncChannel;
import app.sync3.LanConnectionCheckerFactory;
import p2p.P2pServer;
import p2p.P2pClient;
import com.eldevex.kds.data_provider.di.DiscoveryServiceFactory;
import com.eldevex.kds.data_provider.di.DataSynchronizerFactory;
import com.eldevex.kds.data_provider.di.DiscoveryHandlerFactory;
import com.eldevex.kds.data_provider.di.DataChangeProviderFactory;
import com.eldevex.kds.data_provider.di.MasterRequestHandlerFactory;
import com.eldevex.kds.data_provider.di.P2pServerFactory;
import com.eldevex.kds.data_provider.di.RequestHandlerFactory2;
import app.sync3.SyncDependencies;
import com.eldevex.kds.data_provider.common.P2pErrorLogger;
import com.eldevex.kds.data_provider.di.DataUpdaterFactory;
import com.eldevex.kds.data_provider.di.MasterSynchronizationServiceFactory;
import com.eldevex.kds.data_provider.di.ProviderServiceFactory2;
import p2p.ProviderService;

import app.printing.device.DevicePresenter;
import app.printing.device.DeviceSearchScreen;
import app.printing.device.PresenterInjector;
import app.usecase.PrintBillLinesUseCase;
import app.usecase.PrinterCheckUseCase;
import app.usecase.SavePrinterUseCase;
import app.usecase.SavePrinterUseCaseFactory;
import com.eldevex.kds.app.service.DeviceService;
import com.eldevex.kds.app.service.ServiceFactory2;
import com.eldevex.kds.data.service.NoOpSyncService;

import app.db.PointOfSaleDaoProvider;
import app.provider.DirectionMapperFactory;
import app.provider.EmployeeMapperFactory;
import app.provider.ItemMapperFactory;
import app.provider.KDSDirectionMapperFactory;
import app.provider.NotificationMapperFactory;
import app.provider.PointOfSaleMapperFactory;
import app.provider.PosTerminalMapperFactory;
import app.provider.PrinterMapperFactory;
import app.provider.RemoteBillSyncMapperFactory;
import com.eldevex.kds.data_provider.common.P2pErrorLoggerFactory;
import com.eldevex.kds.data_provider.di.DataSynchronizerFactory2;
import com.eldevex.kds.data_provider.di.DataSynchronizerInstanceHolderFactory;
import com.eldevex.kds.data_provider.di.RemoteSynchronizerFactory;
import com.eldevex.kds.data_provider.di.RemoteServerDataSynchronizerFactory;
import com.eldevex.kds.data_provider.di.RemoteServerV1DataSynchronizerFactory;
import app.provider.api.ServerApi;
import app.provider.client.ProviderClient;
import app.service.ApiClient;
import app.sync2.SyncProviderFactory;
import app.terminal.sync.SyncContext;
import com.google.gson.GsonBuilder;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.eldevex.kds.data_provider.di.SynchronizationModule;

import com.eldevex.kds.data_provider.di.HttpClientBuilderFactory;
import com.eldevex.kds.data_provider.di.InternalWebProviderFactory;
import com.eldevex.kds.data_provider.di.InternalWebProviderUtils;

import app.listeners.SettingsFragment;
import app.listeners.SettingsFragmentMembersInjector;
import app.listeners.SettingsPresenter;
import app.kds.sync2.Refreshable;
import app.usecase.ReloadDataUseCase;
import com.eldevex.kds.data.service.StatusChangeSupport;
import com.eldevex.kds.data.service.StatusChangeSupportFactory;

import app.usecase.AppVersionUseCase;
import app.usecase.EmployeeCallUseCase;
import app.usecase.PrinterSaveUseCase;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.home.HomeActivityMembersInjector;
import com.eldevex.kds.app.ui.home.HomePresenter;
import com.eldevex.kds.data.service.BitmapMemoryCache;
import com.eldevex.kds.data.service.EventService;
import com.eldevex.kds.data.service.ImageCacheConfig;
import com.eldevex.kds.data.service.ImageDiskCache;
import com.eldevex.kds.data_provider.di.ApiFactory;
import com.eldevex.kds.data_provider.di.ImageDownloaderFactory;
import com.eldevex.kds.data_provider.di.ImageProviderFactory;
import com.eldevex.kds.data_provider.di.PicassoCacheFactory;
import com.eldevex.kds.data_provider.di.PicassoDiskCacheFactory;
import com.eldevex.kds.data_provider.di.PicassoFactory;
import com.eldevex.kds.data_provider.di.ServiceModule;
import com.eldevex.kds.data_provider.di.DataSynchronizerFactory3;
import com.eldevex.kds.data_provider.di.MasterSynchronizationServiceFactory2;
import com.eldevex.kds.data_provider.di.DataChangeProviderFactory2;
import com.eldevex.kds.data_provider.di.MasterRequestHandlerFactory2;
import com.eldevex.kds.data_provider.di.P2pServerFactory2;
import app.terminal.sync.TerminalSyncStore;
import com.eldevex.kds.data_provider.di.P2pDataSynchronizerFactory;
import com.eldevex.kds.data_provider.di.ProviderServiceFactory;
import com.eldevex.kds.data_provider.di.VersionProviderFactory;
import com.eldevex.kds.data_provider.di.VersionProviderFactory2;
import app.kds.NewVersionsProvider;
import api.VersionApi;
import services.ServiceContainer;

/**
 * The component graph, written by hand in the shape a Dagger build would generate for AppComponent
 * (kds/di/AppComponent.java, whose own body wires classes this tree does not have). There are three
 * levels: SingletonComponent holds the application-wide bindings and is built in
 * GoPOSKDSApplication.onCreate; SessionComponentImpl is built on it for each login or session
 * check (and once for the venue list); AppComponentImpl is the connectivity component, built on
 * the singleton component only once sync is configured (GoPOSKDSApplication
 * .getConnectivityComponent). Each level reads the providers of the level below through its
 * singletonComponent field, so every component built on one SingletonComponent shares them.
 */
public final class DaggerAppComponent {
    /**
     * Callers receive the ComponentBuilder interface, not the Builder type.
     */
    public static ComponentBuilder builder() {
        return new Builder();
    }

    /**
     * The builder type builder() hands out.
     */
    public interface ComponentBuilder {
    }

    public static final class Builder implements ComponentBuilder {
        public AppModule module;
    }

    /**
     * The application-wide bindings. singletonComponent and component are this object, kept under
     * the names the callers read.
     */
    public static final class SingletonComponent {
        public final SingletonComponent singletonComponent = this;
        public final SingletonComponent component = this;
        public final AppModule module;
        public final DataModule dataModule;
        public final GoPOSKDSApplication application;
        public final Provider<Context> contextProvider;
        public final Provider<TerminalSettings> terminalSettingsProvider;
        public final Provider<DispatchingExecutor> executorProvider;
        public final Provider<ServiceHolder> serviceHolderProvider;
        public final Provider<CrashExceptionRecorder> crashReporterProvider;
        public final Provider<ErrorListener> errorListenerProvider;
        public final Provider<PipelineContext> pipelineContextProvider;
        /**
         * The app event bus. The application hands it to its TimeChangeReceiver as the EventBusService.
         */
        public final Provider<EventBusService> eventBusProvider;
        public final Provider<AppServiceHub> appServiceProvider;
        /**
         * Turns errors into the messages the presenters show.
         */
        public final Provider<ErrorMessageProvider> cacheRepositoryProvider;
        public final Provider<AnalyticsTracker> orderRepository;
        public final Provider<SyncServiceManager> syncRepository;
        public final Provider<SessionManager> sessionManagerProvider;
        public final Provider<Gson> gsonProvider;
        public final DataProviderModule dataProviderModule;
        public final Provider<ConnectionSpecProvider> connectionSpecProvider;
        /**
         * The V1 auth API client, for OrganizationRemoteSource.
         */
        public final Provider<ReceiptProvider> receiptProvider;
        /**
         * The V2 auth client, for CustomAuth.
         */
        public final Provider<ProviderGateway> providerGatewayProvider;

        /**
         * A provider is built only after every provider it takes.
         */
        public SingletonComponent(AppModule module, GoPOSKDSApplication application) {
            this.module = module;
            this.dataModule = new DataModule();
            this.application = application;
            contextProvider = InstanceFactory.create((Context) application);
            terminalSettingsProvider = DoubleCheck.provider(() -> {
                SharedPrefsTerminalSettings settings = new SharedPrefsTerminalSettings();
                Context context = contextProvider.get();
                settings.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                return settings;
            });
            executorProvider = DoubleCheck.provider(ResponseThreadPool::new);
            serviceHolderProvider = DoubleCheck.provider(SchedulerProvider::new);
            crashReporterProvider = DoubleCheck.provider(CrashExceptionRecorder::new);
            errorListenerProvider = (Provider) crashReporterProvider;
            pipelineContextProvider = UseCaseInfoFactory.create(module, executorProvider, serviceHolderProvider, errorListenerProvider);
            eventBusProvider = DoubleCheck.provider(() -> new EventBus(serviceHolderProvider.get(), executorProvider.get()));
            appServiceProvider = DoubleCheck.provider(AppServiceHub::new);
            cacheRepositoryProvider = DoubleCheck.provider(() -> {
                ErrorMessageProvider provider = new ErrorMessageProvider();
                provider.context = contextProvider.get();
                return provider;
            });
            // The analytics tracker hands the crash reports on to the SDK adapter (V1 or V2 by the settings).
            orderRepository = DoubleCheck.provider(() -> new AnalyticsTracker(contextProvider.get(),
                    new SdkProviderAdapter(contextProvider.get(), terminalSettingsProvider.get())));
            syncRepository = DoubleCheck.provider(() -> new SyncServiceManager(contextProvider.get(), terminalSettingsProvider.get()));
            sessionManagerProvider = DoubleCheck.provider(() -> new AppSessionController(terminalSettingsProvider.get(),
                    eventBusProvider.get(), syncRepository.get(), orderRepository.get()));
            gsonProvider = DoubleCheck.provider(Gson::new);
            dataProviderModule = new DataProviderModule();
            connectionSpecProvider = DoubleCheck.provider(ConnectionSpecProvider::new);
            // The login clients are built anew for each session component, with the server address stored then.
            receiptProvider = AuthServiceFactory.create(dataProviderModule, terminalSettingsProvider,
                    connectionSpecProvider);
            providerGatewayProvider = AuthWebProviderFactory.create(dataProviderModule, connectionSpecProvider,
                    terminalSettingsProvider, gsonProvider);
        }

        public TerminalSettings terminalSettings() {
            return terminalSettingsProvider.get();
        }

        public TerminalSettings getAuthRepository() {
            return terminalSettingsProvider.get();
        }

        public void inject(PermissionActivity activity) {
            activity.presenter = new PermissionPresenter(appServiceProvider.get(), cacheRepositoryProvider.get());
        }

        public void inject(TerminalDisabledDialog dialog) {
            AppComponentImpl components = (AppComponentImpl) application.getConnectivityComponent();
            SessionComponentImpl sessionComponent = new SessionComponentImpl(this);
            TerminalDisabledInjector.injectPresenter(dialog, new TerminalDisabledPresenter(appServiceProvider.get(), cacheRepositoryProvider.get(),
                    new SessionUseCase(pipelineContextProvider.get(), sessionComponent.loginService()),
                    new TerminalEnableUseCase(pipelineContextProvider.get(), components.terminalServiceProvider.get(),
                            components.remoteApiProvider.get()),
                    sessionManagerProvider.get(), components.terminalServiceProvider.get()));
        }
    }

    /**
     * Built for each login or session check (and once for the venue list). It carries the two auth
     * sources; AuthProviderFactory picks one of them by the API version in the terminal settings.
     */
    public static final class SessionComponentImpl {
        public final SingletonComponent singletonComponent;
        public final DataProviderModule authModule;
        public final V1AuthProviderFactory v1AuthProviderFactory;
        public final V2AuthProviderFactory v2AuthProviderFactory;

        public SessionComponentImpl(SingletonComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
            this.authModule = singletonComponent.dataProviderModule;
            this.v1AuthProviderFactory = V1AuthProviderFactory.create(authModule, singletonComponent.receiptProvider);
            this.v2AuthProviderFactory = V2AuthProviderFactory.create(authModule, singletonComponent.providerGatewayProvider);
        }

        /**
         * The login service over the auth source the terminal settings choose.
         */
        public LoginService loginService() {
            return new LoginService(AuthProviderFactory.authProvider(authModule, singletonComponent.terminalSettingsProvider.get(),
                    DoubleCheck.lazy(v1AuthProviderFactory), DoubleCheck.lazy(v2AuthProviderFactory)),
                    singletonComponent.sessionManagerProvider.get());
        }
    }

    /**
     * The connectivity component. It exists only once sync is configured and shares the singleton
     * component's providers. The storages form cycles (settings, bill view models and directions
     * take each other), which DelegateFactory closes once all three are built.
     */
    public static final class AppComponentImpl implements TimeChangeMonitor {
        public final SingletonComponent singletonComponent;
        public final NetworkAnalysisModule networkAnalysisModule;
        public final Provider<Context> contextProvider;
        public final Provider<PipelineContext> pipelineContextProvider;
        public final Provider<TerminalSettings> terminalSettingsProvider;
        public final Provider<SessionManager> sessionManagerProvider;
        public final Provider<EventBusService> eventBusProvider;
        public final Provider<AppServiceHub> appServiceProvider;
        public final Provider<ErrorMessageProvider> errorMessageProviderProvider;
        public final Provider<StorageProvider> storageProvider;
        public final Provider<UnitOfWork> unitOfWorkProvider;
        public final Provider<ApplicationDao> applicationDaoProvider;
        public final Provider<BillDao> billDaoProvider;
        public final Provider<BillLineDao> billLineDaoProvider;
        public final Provider<DirectionDao> directionDaoProvider;
        public final Provider<EmployeeActivityDao> employeeActivityDaoProvider;
        public final Provider<EmployeeDao> employeeDaoProvider;
        public final Provider<ItemDao> itemDaoProvider;
        public final Provider<KDSDirectionDao> kdsDirectionDaoProvider;
        public final Provider<NotificationDao> notificationDaoProvider;
        public final Provider<OrderPrintoutDao> orderPrintoutDaoProvider;
        public final Provider<PosTerminalDao> posTerminalDaoProvider;
        public final Provider<PrinterDao> printerDaoProvider;
        public final Provider<RequestItemDao> requestItemDaoProvider;
        public final Provider<SettingItemDao> settingItemDaoProvider;
        public final Provider<StatusPreparationDao> statusPreparationDaoProvider;
        public final Provider<StatusPreparationRequestDao> statusPreparationRequestDaoProvider;
        public final Provider<SyncLogDao> syncLogDaoProvider;
        public final Provider<DispatchingExecutor> secondaryExecutorProvider;
        public final Provider<TaskService> taskServiceProvider;
        public final DelegateFactory<SettingsStorage> settingsStorageProvider;
        public final DelegateFactory<BillViewModelStorage> billViewModelStorageProvider;
        public final DelegateFactory<DirectionStorage> directionStorageProvider;
        public final Provider<Startable> soundServiceProvider;
        public final Provider<SoundNotifier> soundNotifierProvider;
        public final Provider<TableState> terminalServiceProvider;
        public final Provider<EmployeeStorage> employeeStorageProvider;
        public final Provider<ItemStorage> itemStorageProvider;
        public final Provider<PrinterFactory> printerFactoryProvider;
        public final Provider<PrinterStorage> printerStorageProvider;
        public final Provider<StorageBootstrap> storageManagerProvider;
        public final Provider<TimeDifferenceSync> timeSyncProvider;
        public final Provider<MasterTerminalProvider> masterTerminalProvider;
        public final Provider<SyncStatusProvider> syncStatusProvider;
        public final Provider<InflaterService> inflaterServiceProvider;
        public final Provider<NotificationHelper> notificationHelperProvider;
        public final Provider<NetworkService> networkServiceProvider;
        public final Provider<SyncServiceConnector> syncServiceConnectorProvider;
        public final Provider<ApplicationConfig> applicationConfigProvider;
        public final Provider<KdsOrderPrintoutService> kdsOrderPrintoutServiceProvider;
        /**
         * The REST client (InternalWebProviderFactory), the remote API (DataUpdaterFactory, V2) and
         * the sync router are given their delegates below.
         */
        public final DelegateFactory<RemoteApi> remoteApiProvider;
        public final DelegateFactory<ProviderDataService> providerDataServiceProvider;
        public final DelegateFactory<ServiceController> dataSynchronizerProvider;
        /**
         * DeviceService, the PrinterController.
         */
        public final DelegateFactory<PrinterController> deviceServiceProvider;
        public final Provider<MessageFormatter> messageFormatterProvider;
        public final Provider<RequestSender> requestSenderProvider;
        public final Provider<EmployeeActivityService> employeeActivityServiceProvider;
        public final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;
        public final Provider<RequestHandler> uploadFileServiceProvider;
        public final Provider<BillSource> databaseExporterProvider;
        public final Provider<NotificationHandler> notificationHandlerProvider;
        public final Provider<MasterTerminalService> masterTerminalServiceProvider;
        public final Provider<StatusPreparationSync> statusPreparationSyncProvider;
        public final Provider<AppVersionUpgrader> appVersionUpgraderProvider;
        public final Provider<NetworkAnalysisConfigStorage> networkAnalysisConfigStorageProvider;
        public final Provider<NetworkAnalysisService> networkAnalysisServiceProvider;
        public final Provider<ItemRepository> logRepositoryProvider;
        public final Provider<NetworkAnalysisExecutor> networkAnalyzerProvider;
        public final Provider<BillBlockRegistry> billBlockRegistryProvider;
        public final Provider<BillStatusChangeService> billStatusChangeServiceProvider;
        public final Provider<WeakTickTimer> timerProvider;
        public final Provider<DirectionFilterUseCase> directionFilterUseCaseProvider;
        /**
         * Employee photos: the memory cache, the disk cache and the loader (Picasso) behind them.
         */
        public final Provider<StatusChangeSupport> statusChangeSupportProvider;
        /**
         * The terminal's P2P server (TCP 11006), which answers the peers from the sync channel.
         */
        public final Provider<TerminalSyncChannel> terminalSyncChannelProvider;
        public final Provider<P2pServer> p2pServerProvider;
        /**
         * The P2P discovery (UDP 11005), which records the peers in the terminal table.
         */
        public final Provider<P2pClient> discoveryProvider;
        /**
         * The V1 LAN sync's peer context: the V1 P2P client (P2PDataSource), the terminal table and the
         * sync channel.
         */
        public final Provider<SyncContext> v1SyncContextProvider;
        public final ServiceModule serviceModule;
        public final Provider<BitmapMemoryCache> memoryCache;
        public final Provider<ImageDiskCache> diskCache;
        public final Provider<ImageCacheConfig> imageCacheConfig;

        public AppComponentImpl(SingletonComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
            AppModule module = singletonComponent.module;
            networkAnalysisModule = new NetworkAnalysisModule();
            contextProvider = singletonComponent.contextProvider;
            pipelineContextProvider = singletonComponent.pipelineContextProvider;
            terminalSettingsProvider = singletonComponent.terminalSettingsProvider;
            sessionManagerProvider = singletonComponent.sessionManagerProvider;
            eventBusProvider = singletonComponent.eventBusProvider;
            appServiceProvider = singletonComponent.appServiceProvider;
            errorMessageProviderProvider = singletonComponent.cacheRepositoryProvider;
            storageProvider = DoubleCheck.provider(OrmLiteDbHelperFactory.create(singletonComponent.dataModule,
                    contextProvider, terminalSettingsProvider));
            unitOfWorkProvider = DoubleCheck.provider(UnitOfWorkFactory.create(singletonComponent.dataModule,
                    singletonComponent.errorListenerProvider, storageProvider, contextProvider));
            applicationDaoProvider = ApplicationProvider.create(unitOfWorkProvider);
            billDaoProvider = BillProvider.create(unitOfWorkProvider);
            billLineDaoProvider = BillLineProvider.create(unitOfWorkProvider);
            directionDaoProvider = DirectionProvider.create(unitOfWorkProvider);
            employeeActivityDaoProvider = EmployeeActivityProvider.create(unitOfWorkProvider);
            employeeDaoProvider = EmployeeProvider.create(unitOfWorkProvider);
            itemDaoProvider = ItemProvider.create(unitOfWorkProvider);
            kdsDirectionDaoProvider = KDSDirectionProvider.create(unitOfWorkProvider);
            notificationDaoProvider = NotificationProvider.create(unitOfWorkProvider);
            orderPrintoutDaoProvider = OrderPrintoutDaoProvider.create(unitOfWorkProvider);
            posTerminalDaoProvider = PosTerminalDaoProvider.create(unitOfWorkProvider);
            printerDaoProvider = PrinterProvider.create(unitOfWorkProvider);
            requestItemDaoProvider = RequestItemProvider.create(unitOfWorkProvider);
            settingItemDaoProvider = SettingItemProvider.create(unitOfWorkProvider);
            statusPreparationDaoProvider = StatusPreparationProvider.create(unitOfWorkProvider);
            statusPreparationRequestDaoProvider = StatusPreparationRequestProvider.create(unitOfWorkProvider);
            syncLogDaoProvider = SyncLogProvider.create(unitOfWorkProvider);
            secondaryExecutorProvider = DoubleCheck.provider(SingleThreadExecutor::new);
            taskServiceProvider = DoubleCheck.provider(TaskServiceFactory.create(module, singletonComponent.errorListenerProvider,
                    singletonComponent.executorProvider, secondaryExecutorProvider, eventBusProvider));
            // The three storages take each other; each is handed out unfilled and given its
            // delegate below.
            settingsStorageProvider = new DelegateFactory<>();
            billViewModelStorageProvider = new DelegateFactory<>();
            directionStorageProvider = new DelegateFactory<>();
            soundServiceProvider = DoubleCheck.provider(SoundServiceFactory.create(module, contextProvider, settingsStorageProvider,
                    eventBusProvider));
            soundNotifierProvider = DoubleCheck.provider(SoundNotificationServiceFactory.create(module, settingsStorageProvider,
                    taskServiceProvider, soundServiceProvider));
            DelegateFactory.setDelegate(settingsStorageProvider, DoubleCheck.provider(SettingStorageFactory.create(module,
                    settingItemDaoProvider, billViewModelStorageProvider, directionStorageProvider, taskServiceProvider, eventBusProvider)));
            DelegateFactory.setDelegate(billViewModelStorageProvider, DoubleCheck.provider(BillViewModelStorageFactory.create(module,
                    settingsStorageProvider, billDaoProvider, taskServiceProvider, soundNotifierProvider, directionStorageProvider)));
            DelegateFactory.setDelegate(directionStorageProvider, DoubleCheck.provider(KdsDirectionStorageFactory.create(module,
                    terminalSettingsProvider, applicationDaoProvider, kdsDirectionDaoProvider, settingsStorageProvider,
                    billViewModelStorageProvider, directionDaoProvider, taskServiceProvider, eventBusProvider)));
            terminalServiceProvider = DoubleCheck.provider(TerminalServiceFactory.create(module, contextProvider, terminalSettingsProvider,
                    settingsStorageProvider, settingItemDaoProvider, storageProvider));
            employeeStorageProvider = DoubleCheck.provider(EmployeeStorageFactory.create(module, employeeDaoProvider,
                    billViewModelStorageProvider));
            itemStorageProvider = DoubleCheck.provider(ItemStorageFactory.create(module, itemDaoProvider));
            printerFactoryProvider = DoubleCheck.provider(PrinterDriverFactoryFactory.create(contextProvider, eventBusProvider));
            printerStorageProvider = DoubleCheck.provider(PrinterStorageFactory.create(module, printerDaoProvider, terminalServiceProvider,
                    eventBusProvider, settingsStorageProvider, printerFactoryProvider, terminalSettingsProvider));
            storageManagerProvider = DoubleCheck.provider(StorageManagerFactory.create(module, printerStorageProvider,
                    directionStorageProvider, settingsStorageProvider, billViewModelStorageProvider, employeeStorageProvider,
                    itemStorageProvider));
            timeSyncProvider = DoubleCheck.provider(TimeDifferenceSyncFactory.create(eventBusProvider, terminalSettingsProvider,
                    settingsStorageProvider));
            masterTerminalProvider = DoubleCheck.provider(MasterTerminalProviderFactory.create(terminalSettingsProvider,
                    settingsStorageProvider, posTerminalDaoProvider));
            syncStatusProvider = DoubleCheck.provider(ConnectionStateServiceFactory.create(module, contextProvider,
                    settingsStorageProvider, masterTerminalProvider));
            inflaterServiceProvider = DoubleCheck.provider(InflaterServiceFactory.create(module, contextProvider));
            notificationHelperProvider = DoubleCheck.provider(ServiceFactory.create(() -> NotificationActionService.class,
                    contextProvider));
            networkServiceProvider = DoubleCheck.provider(NetworkServiceFactory.create(module, contextProvider,
                    notificationHelperProvider));
            syncServiceConnectorProvider = DoubleCheck.provider(() -> new SyncServiceConnector(contextProvider.get()));
            applicationConfigProvider = DoubleCheck.provider(ApplicationConfigFactory.create(module));
            kdsOrderPrintoutServiceProvider = DoubleCheck.provider(KdsOrderPrintoutServiceFactory.create(settingsStorageProvider,
                    printerStorageProvider, orderPrintoutDaoProvider));
            remoteApiProvider = new DelegateFactory<>();
            providerDataServiceProvider = new DelegateFactory<>();
            // The OkHttp client of both server APIs (V2 here, V1 below): its LoggingInterceptor sets the server's reachability.
            Provider<okhttp3.OkHttpClient.Builder> httpClientBuilderProvider = HttpClientBuilderFactory.create(new ApiFactory(),
                    singletonComponent.connectionSpecProvider, sessionManagerProvider, singletonComponent.providerGatewayProvider,
                    (Provider) syncStatusProvider);
            DelegateFactory.setDelegate(providerDataServiceProvider, DoubleCheck.provider(InternalWebProviderFactory.create(
                    new InternalWebProviderUtils(), terminalSettingsProvider, httpClientBuilderProvider)));
            dataSynchronizerProvider = new DelegateFactory<>();
            requestSenderProvider = DoubleCheck.provider(() -> new RequestSender(requestItemDaoProvider.get(),
                    notificationDaoProvider.get(), employeeActivityDaoProvider.get(), printerDaoProvider.get(), remoteApiProvider.get()));
            messageFormatterProvider = DoubleCheck.provider(() -> new LocalizableEntityImpl(contextProvider.get()));
            deviceServiceProvider = new DelegateFactory<>();
            employeeActivityServiceProvider = DoubleCheck.provider(EmployeeActivityServiceFactory.create(module, terminalServiceProvider,
                    requestSenderProvider, employeeActivityDaoProvider, taskServiceProvider, messageFormatterProvider));
            networkChangeReceiverProvider = DoubleCheck.provider(ConnectivityServiceFactory.create(module, settingsStorageProvider,
                    employeeActivityServiceProvider, networkServiceProvider));
            uploadFileServiceProvider = DoubleCheck.provider(UploadFileServiceFactory.create(module, singletonComponent.orderRepository));
            databaseExporterProvider = DoubleCheck.provider(DatabaseExporterServiceFactory.create(module, contextProvider, storageProvider,
                    unitOfWorkProvider, terminalServiceProvider, sessionManagerProvider));
            notificationHandlerProvider = DoubleCheck.provider(NotificationHandlerFactory.create(notificationDaoProvider,
                    terminalServiceProvider, taskServiceProvider, requestSenderProvider, uploadFileServiceProvider, databaseExporterProvider));
            masterTerminalServiceProvider = DoubleCheck.provider(() -> new MasterTerminalService(settingsStorageProvider.get()));
            statusPreparationSyncProvider = DoubleCheck.provider(StatusPreparationSyncFactory.create(statusPreparationRequestDaoProvider,
                    statusPreparationDaoProvider, remoteApiProvider, settingsStorageProvider, masterTerminalServiceProvider));
            appVersionUpgraderProvider = DoubleCheck.provider(AppVersionUpgraderFactory.create(settingsStorageProvider,
                    applicationConfigProvider, dataSynchronizerProvider));
            networkAnalysisConfigStorageProvider = DoubleCheck.provider(SettingStorageProvider.create(settingsStorageProvider));
            logRepositoryProvider = DoubleCheck.provider(NetworkAnalysisLogRepositoryFactory.create(networkAnalysisModule, contextProvider,
                    terminalSettingsProvider));
            networkAnalysisServiceProvider = DoubleCheck.provider(NetworkAnalysisServiceFactory.create(networkAnalysisModule,
                    DoubleCheck.provider(NetworkAnalysisProviderFactory.create(networkAnalysisModule, providerDataServiceProvider,
                            settingsStorageProvider)),
                    logRepositoryProvider, networkAnalysisConfigStorageProvider));
            networkAnalyzerProvider = DoubleCheck.provider(DataServiceFactory.create(networkAnalysisServiceProvider,
                    networkAnalysisConfigStorageProvider, terminalSettingsProvider, networkServiceProvider, masterTerminalProvider));
            billBlockRegistryProvider = DoubleCheck.provider(BillBlockRegistryFactory.create());
            billStatusChangeServiceProvider = DoubleCheck.provider(BillStatusChangeServiceFactory.create(statusPreparationDaoProvider,
                    billDaoProvider, statusPreparationRequestDaoProvider, singletonComponent.errorListenerProvider,
                    settingsStorageProvider, directionStorageProvider,
                    DoubleCheck.provider(StatusPreparationSenderFactory.create(statusPreparationSyncProvider)),
                    DoubleCheck.provider(StorageServiceFactory.create(billViewModelStorageProvider)),
                    (Provider) billBlockRegistryProvider, employeeActivityServiceProvider,
                    (Provider) kdsOrderPrintoutServiceProvider, billViewModelStorageProvider));
            timerProvider = DoubleCheck.provider(TimerThreadFactory.create(module));
            directionFilterUseCaseProvider = () -> new DirectionFilterUseCase(pipelineContextProvider.get(),
                    directionStorageProvider.get(), directionStorageProvider.get(), directionDaoProvider.get());
            statusChangeSupportProvider = DoubleCheck.provider(StatusChangeSupportFactory.create(settingsStorageProvider,
                    directionStorageProvider, billDaoProvider, billLineDaoProvider, statusPreparationDaoProvider,
                    billViewModelStorageProvider, DoubleCheck.provider(StatusPreparationSenderFactory.create(statusPreparationSyncProvider)),
                    (Provider) billBlockRegistryProvider, singletonComponent.errorListenerProvider, employeeActivityServiceProvider));
            Provider<P2pErrorLogger> p2pErrorLoggerProvider = DoubleCheck.provider(P2pErrorLoggerFactory.create(syncLogDaoProvider,
                    settingsStorageProvider));
            // The remote API: V2 (KdsProvider over the REST client, and the master terminal's P2P client
            // when one is set), V1 (app.sync2.SyncProvider over the V1 server API).
            Provider<ProviderService> p2pClientProvider = DoubleCheck.provider(ProviderServiceFactory2.create(new ApiFactory(),
                    singletonComponent.gsonProvider, (Provider) singletonComponent.crashReporterProvider));
            discoveryProvider = DoubleCheck.provider(DiscoveryServiceFactory.create(new InternalWebProviderUtils(),
                    VenueUniqueIdFactory.create(module, terminalSettingsProvider), terminalServiceProvider, singletonComponent.gsonProvider,
                    (Provider) singletonComponent.crashReporterProvider, DiscoveryHandlerFactory.create(new InternalWebProviderUtils(),
                    posTerminalDaoProvider, terminalServiceProvider, masterTerminalProvider), p2pClientProvider, (Provider) p2pErrorLoggerProvider));
            Provider<P2PBillSyncMapper> p2pBillSyncMapperProvider = P2PBillSyncMapperFactory.create(billDaoProvider,
                    settingsStorageProvider, statusPreparationDaoProvider, (Provider) billBlockRegistryProvider,
                    billViewModelStorageProvider, employeeActivityServiceProvider, directionStorageProvider);
            terminalSyncChannelProvider = DoubleCheck.provider(MasterRequestHandlerFactory.create(new InternalWebProviderUtils(),
                    statusPreparationDaoProvider, posTerminalDaoProvider));
            p2pServerProvider = DoubleCheck.provider(P2pServerFactory.create(new ApiFactory(), VenueUniqueIdFactory.create(module,
                    terminalSettingsProvider), singletonComponent.gsonProvider, terminalServiceProvider,
                    RequestHandlerFactory2.create(new ApiFactory(), terminalSyncChannelProvider),
                    (Provider) singletonComponent.crashReporterProvider, LanConnectionCheckerFactory.create(contextProvider)));
            Provider<SyncDependencies> syncDependenciesProvider = DoubleCheck.provider(MasterSynchronizationServiceFactory.create(
                    new InternalWebProviderUtils(), taskServiceProvider, p2pClientProvider, p2pBillSyncMapperProvider,
                    posTerminalDaoProvider, VenueUniqueIdFactory.create(module, terminalSettingsProvider), masterTerminalProvider,
                    terminalSettingsProvider, DataChangeProviderFactory.create(new ApiFactory(), terminalSyncChannelProvider), p2pErrorLoggerProvider, singletonComponent.errorListenerProvider,
                    eventBusProvider));
            Provider<KdsProvider> kdsProviderProvider = KdsProviderFactory.create(providerDataServiceProvider, syncDependenciesProvider,
                    sessionManagerProvider);
            // The V1 server API: ProviderClient over the V1 Retrofit interface, at the venue's server
            // with the login's token as its API key; records' dates in ISO 8601.
            Gson v1Gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssX").create();
            Provider<ServerApi> serverApiProvider = () -> new ProviderClient(new Retrofit.Builder()
                    .baseUrl(terminalSettingsProvider.get().getVenueRemoteServerUrl()).client(httpClientBuilderProvider.get().build())
                    .addConverterFactory(GsonConverterFactory.create(v1Gson)).build().create(ApiClient.class),
                    singletonComponent.crashReporterProvider.get(), terminalSettingsProvider.get().getAccessToken(), v1Gson);
            Provider<app.mapper2.BillMapper> v1BillMapperProvider = app.mapper2.BillMapperFactory.create(billDaoProvider,
                    settingsStorageProvider, statusPreparationDaoProvider, (Provider) billBlockRegistryProvider,
                    billViewModelStorageProvider, employeeActivityServiceProvider, directionStorageProvider);
            // The V1 P2P server (TCP 11006) of the V1 LAN sync, which answers the peers from the V1
            // store (TerminalSyncStore); the store is also the sync source of the V1 peer context.
            Provider<TerminalSyncStore> v1MasterRequestHandlerProvider = DoubleCheck.provider(MasterRequestHandlerFactory2.create(
                    new ServiceModule(), statusPreparationDaoProvider, posTerminalDaoProvider, v1BillMapperProvider));
            Provider<P2pServer> v1P2pServerProvider = DoubleCheck.provider(P2pServerFactory2.create(new ServiceModule(),
                    VenueUniqueIdFactory.create(module, terminalSettingsProvider), singletonComponent.gsonProvider,
                    terminalServiceProvider, (Provider) v1MasterRequestHandlerProvider, (Provider) singletonComponent.crashReporterProvider,
                    SingleThreadExecutor::new, ResponseThreadPool::new, LanConnectionCheckerFactory.create(contextProvider)));
            // The V1 peer context (SyncProvider's master upload, the V1 LAN sync LegacyP2pSyncProvider):
            // the V1 P2P client (P2PDataSource), the terminal table and the V1 store.
            v1SyncContextProvider = DoubleCheck.provider(MasterSynchronizationServiceFactory2.create(
                    new ServiceModule(), taskServiceProvider,
                    DoubleCheck.provider(ProviderServiceFactory.create(new ServiceModule(), singletonComponent.gsonProvider,
                            (Provider) singletonComponent.crashReporterProvider)),
                    posTerminalDaoProvider, v1BillMapperProvider, VenueUniqueIdFactory.create(module, terminalSettingsProvider),
                    masterTerminalProvider, terminalSettingsProvider, DataChangeProviderFactory2.create(new ServiceModule(),
                    v1MasterRequestHandlerProvider), billViewModelStorageProvider));
            DelegateFactory.setDelegate(remoteApiProvider, DoubleCheck.provider(DataUpdaterFactory.create(new SynchronizationModule(),
                    (Provider) SyncProviderFactory.create(serverApiProvider, v1SyncContextProvider), kdsProviderProvider, terminalSettingsProvider)));
            // The sync router: the remote-server sync (RemoteServerDataSynchronizerFactory: V1
            // LegacyRemoteServerSyncProvider, V2 PeriodicRemoteImporter), and the LAN sync from a
            // master terminal (P2pSyncProvider); the router asks for it only in the P2P sync modes
            // with a master terminal stored.
            Provider<ServiceController> v2RemoteSynchronizerProvider = DoubleCheck.provider(RemoteSynchronizerFactory.create(new ApiFactory(),
                    settingsStorageProvider, directionStorageProvider, employeeStorageProvider, itemStorageProvider,
                    billViewModelStorageProvider, printerStorageProvider, timeSyncProvider, terminalServiceProvider, terminalSettingsProvider,
                    requestSenderProvider, taskServiceProvider, notificationHandlerProvider, statusPreparationSyncProvider,
                    singletonComponent.errorListenerProvider, eventBusProvider, billDaoProvider, requestItemDaoProvider,
                    statusPreparationDaoProvider, statusPreparationRequestDaoProvider, employeeActivityDaoProvider, posTerminalDaoProvider,
                    syncLogDaoProvider, orderPrintoutDaoProvider, providerDataServiceProvider,
                    NotificationMapperFactory.create(notificationDaoProvider), EmployeeMapperFactory.create(employeeDaoProvider),
                    DirectionMapperFactory.create(directionDaoProvider), PosTerminalMapperFactory.create(posTerminalDaoProvider),
                    PointOfSaleMapperFactory.create(PointOfSaleDaoProvider.create(unitOfWorkProvider)),
                    KDSDirectionMapperFactory.create(kdsDirectionDaoProvider),
                    RemoteBillSyncMapperFactory.create(billDaoProvider, settingsStorageProvider, statusPreparationDaoProvider,
                            (Provider) billBlockRegistryProvider, billViewModelStorageProvider, employeeActivityServiceProvider,
                            directionStorageProvider),
                    ItemMapperFactory.create(itemDaoProvider), PrinterMapperFactory.create(printerDaoProvider), remoteApiProvider,
                    employeeActivityServiceProvider, p2pErrorLoggerProvider));
            Provider<ServiceController> v1RemoteSynchronizerProvider = DoubleCheck.provider(RemoteServerV1DataSynchronizerFactory.create(
                    new ServiceModule(), settingsStorageProvider, directionStorageProvider, employeeStorageProvider,
                    billViewModelStorageProvider, printerStorageProvider, itemStorageProvider, timeSyncProvider, terminalServiceProvider,
                    terminalSettingsProvider, requestSenderProvider, taskServiceProvider, notificationHandlerProvider,
                    statusPreparationSyncProvider, singletonComponent.errorListenerProvider, eventBusProvider, billDaoProvider,
                    requestItemDaoProvider, statusPreparationDaoProvider, statusPreparationRequestDaoProvider, employeeActivityDaoProvider,
                    posTerminalDaoProvider, syncLogDaoProvider, orderPrintoutDaoProvider,
                    app.mapper2.NotificationMapperFactory.create(notificationDaoProvider),
                    app.mapper2.ApplicationMapperFactory.create(applicationDaoProvider),
                    app.mapper2.EmployeeMapperFactory.create(employeeDaoProvider),
                    app.mapper2.DirectionMapperFactory.create(directionDaoProvider),
                    app.mapper2.PosTerminalMapperFactory.create(posTerminalDaoProvider),
                    app.mapper2.PointOfSaleMapperFactory.create(PointOfSaleDaoProvider.create(unitOfWorkProvider)),
                    app.mapper2.KdsDirectionMapperFactory.create(kdsDirectionDaoProvider),
                    v1BillMapperProvider,
                    PrinterMapperFactory.create(printerDaoProvider), serverApiProvider, remoteApiProvider));
            Provider<ServiceController> remoteSynchronizerProvider = DoubleCheck.provider(RemoteServerDataSynchronizerFactory.create(
                    new SynchronizationModule(), (Provider) v1RemoteSynchronizerProvider, (Provider) v2RemoteSynchronizerProvider,
                    terminalSettingsProvider));
            Provider<ServiceController> v2MasterTerminalSynchronizerProvider = DoubleCheck.provider(DataSynchronizerFactory.create(
                    new InternalWebProviderUtils(), settingsStorageProvider, directionStorageProvider, employeeStorageProvider,
                    itemStorageProvider, billViewModelStorageProvider, printerStorageProvider, timeSyncProvider, terminalServiceProvider,
                    terminalSettingsProvider, requestSenderProvider, taskServiceProvider, notificationHandlerProvider,
                    statusPreparationSyncProvider, singletonComponent.errorListenerProvider, eventBusProvider, billDaoProvider,
                    requestItemDaoProvider, statusPreparationDaoProvider, statusPreparationRequestDaoProvider, employeeActivityDaoProvider,
                    posTerminalDaoProvider, orderPrintoutDaoProvider, syncLogDaoProvider, providerDataServiceProvider,
                    NotificationMapperFactory.create(notificationDaoProvider), EmployeeMapperFactory.create(employeeDaoProvider),
                    DirectionMapperFactory.create(directionDaoProvider), PosTerminalMapperFactory.create(posTerminalDaoProvider),
                    PointOfSaleMapperFactory.create(PointOfSaleDaoProvider.create(unitOfWorkProvider)),
                    KDSDirectionMapperFactory.create(kdsDirectionDaoProvider),
                    RemoteBillSyncMapperFactory.create(billDaoProvider, settingsStorageProvider, statusPreparationDaoProvider,
                            (Provider) billBlockRegistryProvider, billViewModelStorageProvider, employeeActivityServiceProvider,
                            directionStorageProvider),
                    ItemMapperFactory.create(itemDaoProvider), PrinterMapperFactory.create(printerDaoProvider), syncDependenciesProvider,
                    discoveryProvider, p2pServerProvider, remoteApiProvider, employeeActivityServiceProvider, p2pErrorLoggerProvider));
            Provider<ServiceController> v1MasterTerminalSynchronizerProvider = DoubleCheck.provider(DataSynchronizerFactory3.create(
                    new ServiceModule(), settingsStorageProvider, directionStorageProvider, employeeStorageProvider,
                    billViewModelStorageProvider, printerStorageProvider, itemStorageProvider, timeSyncProvider, terminalServiceProvider,
                    terminalSettingsProvider, requestSenderProvider, taskServiceProvider, notificationHandlerProvider,
                    statusPreparationSyncProvider, singletonComponent.errorListenerProvider, eventBusProvider, billDaoProvider,
                    requestItemDaoProvider, statusPreparationDaoProvider, statusPreparationRequestDaoProvider, employeeActivityDaoProvider,
                    posTerminalDaoProvider, syncLogDaoProvider, orderPrintoutDaoProvider,
                    app.mapper2.NotificationMapperFactory.create(notificationDaoProvider),
                    app.mapper2.ApplicationMapperFactory.create(applicationDaoProvider),
                    app.mapper2.EmployeeMapperFactory.create(employeeDaoProvider),
                    app.mapper2.DirectionMapperFactory.create(directionDaoProvider),
                    app.mapper2.PosTerminalMapperFactory.create(posTerminalDaoProvider),
                    app.mapper2.PointOfSaleMapperFactory.create(PointOfSaleDaoProvider.create(unitOfWorkProvider)),
                    app.mapper2.KdsDirectionMapperFactory.create(kdsDirectionDaoProvider), v1BillMapperProvider,
                    PrinterMapperFactory.create(printerDaoProvider), serverApiProvider, v1SyncContextProvider,
                    discoveryProvider, v1P2pServerProvider, remoteApiProvider));
            Provider<ServiceController> masterTerminalSynchronizerProvider = DoubleCheck.provider(P2pDataSynchronizerFactory.create(
                    new SynchronizationModule(), (Provider) v1MasterTerminalSynchronizerProvider,
                    (Provider) v2MasterTerminalSynchronizerProvider, terminalSettingsProvider));
            DelegateFactory.setDelegate(dataSynchronizerProvider, DataSynchronizerFactory2.create(new SynchronizationModule(),
                    DoubleCheck.provider(DataSynchronizerInstanceHolderFactory.create(new SynchronizationModule(),
                            remoteSynchronizerProvider, masterTerminalSynchronizerProvider, settingsStorageProvider))));
            DelegateFactory.setDelegate(deviceServiceProvider, DoubleCheck.provider(() -> ServiceFactory2.newInstance(contextProvider.get(),
                    printerStorageProvider.get(), new NoOpSyncService(), printerFactoryProvider.get(), terminalServiceProvider.get(),
                    taskServiceProvider.get(), savePrinterUseCase(), contextProvider.get())));
            serviceModule = new ServiceModule();
            memoryCache = DoubleCheck.provider(PicassoCacheFactory.create(serviceModule));
            diskCache = DoubleCheck.provider(PicassoDiskCacheFactory.create(serviceModule, contextProvider));
            imageCacheConfig = DoubleCheck.provider(ImageDownloaderFactory.create(serviceModule, diskCache,
                    ImageProviderFactory.create(serviceModule, DoubleCheck.provider(PicassoFactory.create(serviceModule, contextProvider,
                            singletonComponent.connectionSpecProvider)))));
        }

        /**
         * Asks the version server for a newer app (settings panel, home screen): V1's (NewVersionsProvider
         * over the V1 VersionApi at the server URL) or V2's, by the settings (VersionProviderFactory2).
         */
        private AppVersionUseCase appVersionUseCase() {
            return new AppVersionUseCase(pipelineContextProvider.get(), VersionProviderFactory2.versionProvider(new SynchronizationModule(),
                    terminalSettingsProvider.get(), DoubleCheck.lazy(() -> new NewVersionsProvider(new ServiceContainer(new Retrofit.Builder()
                            .baseUrl(terminalSettingsProvider.get().getRemoteServerUrl()).addConverterFactory(GsonConverterFactory.create())
                            .build().create(VersionApi.class)))),
                    DoubleCheck.lazy(() -> VersionProviderFactory.versionProvider(new ApiFactory(),
                            singletonComponent.connectionSpecProvider.get(), terminalSettingsProvider.get(), terminalServiceProvider.get(),
                            sessionManagerProvider.get()))));
        }

        private SavePrinterUseCase savePrinterUseCase() {
            return SavePrinterUseCaseFactory.newInstance(pipelineContextProvider.get(), printerDaoProvider.get(), printerStorageProvider.get(),
                    terminalServiceProvider.get(), requestSenderProvider.get());
        }

        public void inject(DeviceSearchScreen screen) {
            PresenterInjector.injectPresenter(screen, new DevicePresenter(appServiceProvider.get(), errorMessageProviderProvider.get(),
                    savePrinterUseCase(),
                    new PrinterSaveUseCase(pipelineContextProvider.get(), printerDaoProvider.get(), printerStorageProvider.get(),
                            requestSenderProvider.get()),
                    new PrintBillLinesUseCase(pipelineContextProvider.get(), kdsOrderPrintoutServiceProvider.get(), settingsStorageProvider.get()),
                    new PrinterCheckUseCase(pipelineContextProvider.get(), deviceServiceProvider.get()),
                    (DeviceService) deviceServiceProvider.get()));
        }

        public void inject(SettingsFragment fragment) {
            // Mode 1 looks up the master terminal (the P2P row), mode 0 clears the sync and downloads
            // the data again.
            ReloadDataUseCase masterTerminalLookup = new ReloadDataUseCase(pipelineContextProvider.get());
            masterTerminalLookup.service = masterTerminalProvider.get();
            SettingsFragmentMembersInjector.injectSettingsPresenter(fragment, new SettingsPresenter(appServiceProvider.get(), errorMessageProviderProvider.get(),
                    directionFilterUseCaseProvider.get(), masterTerminalLookup, settingsStorageProvider.get(),
                    printerStorageProvider.get(), employeeActivityServiceProvider.get(),
                    appVersionUseCase(),
                    terminalServiceProvider.get(), taskServiceProvider.get(), (Refreshable) dataSynchronizerProvider.get(),
                    new ReloadDataUseCase(pipelineContextProvider.get(), dataSynchronizerProvider.get())));
            SettingsFragmentMembersInjector.injectInflaterService(fragment, inflaterServiceProvider.get());
        }

        public void inject(HomeActivity activity) {
            LoginService loginService = new SessionComponentImpl(singletonComponent).loginService();
            HomeActivityMembersInjector.injectLoginService(activity, sessionManagerProvider.get());
            HomeActivityMembersInjector.injectHomePresenter(activity, new HomePresenter(appServiceProvider.get(), errorMessageProviderProvider.get(),
                    new PrinterSaveUseCase(pipelineContextProvider.get(), syncServiceConnectorProvider.get(),
                            sessionManagerProvider.get(), networkAnalysisServiceProvider.get()),
                    new SessionUseCase(pipelineContextProvider.get(), loginService),
                    appVersionUseCase(),
                    new SessionUseCase(pipelineContextProvider.get(), databaseExporterProvider.get(), 2),
                    new EventService(), syncStatusProvider.get(), directionStorageProvider.get(),
                    new EmployeeCallUseCase(pipelineContextProvider.get(), remoteApiProvider.get(), employeeActivityServiceProvider.get(),
                            employeeStorageProvider.get(), terminalServiceProvider.get()),
                    settingsStorageProvider.get(), billViewModelStorageProvider.get(), singletonComponent.orderRepository.get(),
                    singletonComponent.syncRepository.get(), eventBusProvider.get()));
            HomeActivityMembersInjector.injectSettingStorage(activity, settingsStorageProvider.get());
            HomeActivityMembersInjector.injectEventBusService(activity, eventBusProvider.get());
            HomeActivityMembersInjector.injectInflaterService(activity, inflaterServiceProvider.get());
        }

        public void inject(ConnectionStateDialog dialog) {
            dialog.masterService = masterTerminalProvider.get();
            dialog.settingStorage = settingsStorageProvider.get();
            dialog.connectionStateService = syncStatusProvider.get();
        }

        public void inject(OrderChangeNotificationSoundView view) {
            view.settingsStorage = settingsStorageProvider.get();
        }

        public void inject(KDSWrongConfigActivity activity) {
            activity.presenter = new WrongConfigPresenter(appServiceProvider.get(), errorMessageProviderProvider.get(),
                    terminalSettingsProvider.get(), sessionManagerProvider.get());
            activity.eventBusService = eventBusProvider.get();
        }
    }
}
