/*
 * Runs the startup sequence for the terminal and returns an error message, or an empty string when
 * sync and install both succeed. It checks the app version and the time offset, then syncs all
 * data. Sync failure is fatal only on a fresh start. Next it starts storage, the sync service and
 * scheduled notification and network-analysis tasks. It then installs or reinstalls the terminal
 * when the stored app version differs or flags demand it, and falls back to fetching the existing
 * terminal record. Whether a support password is stored decides if install errors are thrown or
 * reported through the message.
 */
package app.sync;

import app.callbacks.NetworkAnalysisService;

import app.core.PipelineContext;
import app.core.UseCase;

import app.functional.BillDisplay;
import app.functional.DateUtils;

import app.kds.sync2.AnalyticsTracker;
import app.kds.sync2.NetworkAnalysisExecutor;
import app.kds.sync2.PrinterController;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.ServiceController;
import app.kds.sync2.SessionManager;
import app.kds.sync2.SyncCallback;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;

import settings.SettingKey;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.data.persistence.storage.ActionRunnable;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.persistence.storage.StorageBootstrap;
import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.data.service.SyncServiceConnector;
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.data.service.TimeDifferenceSync;
import com.eldevex.kds.domain.exception.AppKDSWrongConfigException;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.exception.SupportTerminalInstallFailedException;
import com.eldevex.kds.domain.model.AppVersionState;
import com.eldevex.kds.domain.model.TerminalInfo;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * UseCase instalujący terminal aplikacji KDS.
 * Odpowiada za całość procesu instalacji terminala:
 * synchronizacja danych, inicjalizacja storage'ów, rejestracja w usługach itp.
 */
public final class TerminalInstallUseCase extends UseCase {

    public final TerminalSettings appPreferences;
    public final ServiceController dataSynchronizer;
    public final DirectionStorage directionKdsStorage;
    public final NotificationHandler notificationHandler;
    public final SessionManager loginService;
    public final SettingsStorage settingStorage;
    public final RemoteApi dataUpdater;
    public final SyncCallback upgradeService;
    public final PrinterController deviceService;
    public final StorageBootstrap storageManager;
    public final BillViewModelStorage billViewModelStorage;
    public final TableState terminalService;
    public final TimeDifferenceSync timeDifferenceService;
    public final TaskService taskScheduler;
    public final AnalyticsTracker crashReporter;
    public final NetworkAnalysisExecutor networkAnalysisExecutor;
    public final NetworkAnalysisService networkAnalysisService;
    public final SyncServiceConnector syncHelper;

    public TerminalInstallUseCase(PipelineContext useCaseInfo, ServiceController dataSynchronizer, SyncServiceConnector syncServiceHelper, SessionManager loginService, StorageBootstrap storageManager, SettingsStorage settingStorage, TimeDifferenceSync timeDifferenceService, DirectionStorage directionKdsStorage, TerminalSettings appPreferenceRepository, NotificationHandler notificationHandler, AnalyticsTracker crashReportService, RemoteApi dataUpdater, TableState terminalService, SyncCallback upgradeApplicationService, BillViewModelStorage billViewModelStorage, TaskService taskService, NetworkAnalysisExecutor networkAnalysisExecutor, NetworkAnalysisService networkAnalysisService, PrinterController deviceService) {
        super(useCaseInfo);
        Intrinsics.checkNotNullParameter(useCaseInfo, "useCaseInfo");
        Intrinsics.checkNotNullParameter(dataSynchronizer, "dataSynchronizer");
        Intrinsics.checkNotNullParameter(syncServiceHelper, "syncServiceHelper");
        Intrinsics.checkNotNullParameter(loginService, "loginService");
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(settingStorage, "settingStorage");
        Intrinsics.checkNotNullParameter(timeDifferenceService, "timeDifferenceService");
        Intrinsics.checkNotNullParameter(directionKdsStorage, "directionKdsStorage");
        Intrinsics.checkNotNullParameter(appPreferenceRepository, "appPreferenceRepository");
        Intrinsics.checkNotNullParameter(crashReportService, "crashReportService");
        Intrinsics.checkNotNullParameter(dataUpdater, "dataUpdater");
        Intrinsics.checkNotNullParameter(terminalService, "terminalService");
        Intrinsics.checkNotNullParameter(upgradeApplicationService, "upgradeApplicationService");
        Intrinsics.checkNotNullParameter(billViewModelStorage, "billViewModelStorage");
        Intrinsics.checkNotNullParameter(taskService, "taskService");
        Intrinsics.checkNotNullParameter(networkAnalysisExecutor, "networkAnalysisExecutor");
        Intrinsics.checkNotNullParameter(networkAnalysisService, "networkAnalysisService");
        Intrinsics.checkNotNullParameter(deviceService, "deviceService");
        this.dataSynchronizer = dataSynchronizer;
        this.syncHelper = syncServiceHelper;
        this.loginService = loginService;
        this.storageManager = storageManager;
        this.settingStorage = settingStorage;
        this.timeDifferenceService = timeDifferenceService;
        this.directionKdsStorage = directionKdsStorage;
        this.appPreferences = appPreferenceRepository;
        this.notificationHandler = notificationHandler;
        this.crashReporter = crashReportService;
        this.dataUpdater = dataUpdater;
        this.terminalService = terminalService;
        this.upgradeService = upgradeApplicationService;
        this.billViewModelStorage = billViewModelStorage;
        this.taskScheduler = taskService;
        this.networkAnalysisExecutor = networkAnalysisExecutor;
        this.networkAnalysisService = networkAnalysisService;
        this.deviceService = deviceService;
    }

    @Override
    public final Object execute(Object o) throws TerminalIsDisabledException, AppKDSWrongConfigException, BillBlockTooLongException, SupportTerminalInstallFailedException, ConnectionException, ProviderException {
        // The request carries no data; only that it is non-null is checked.
        Request param = (Request) o;
        Intrinsics.checkNotNullParameter(param, "param");
        // Clears the cached update time before getTimeDifference is read below. The flag is cleared so
        // this happens only once.
        if (this.appPreferences.isUpdateTimeDifferenceAfterTimeChange()) {
            this.timeDifferenceService.lastUpdateTime = null;
            this.appPreferences.setUpdateTimeDifferenceAfterTimeChange(false);
        }
        // Must run before getVersionState is read below. resetVersionState closes the upgrade near
        // the end.
        this.upgradeService.checkVersion();
        this.settingStorage.initialize();
        // Read after the cached update time may have been cleared above, so a cleared value is
        // refreshed here; the offset is then passed to DateUtils.
        Number number = this.timeDifferenceService.getTimeDifference();
        Intrinsics.checkNotNullExpressionValue(number, "getTimeDifference(...)");
        long timeDiff = number.longValue();
        DateUtils.timeDifferenceChanged(timeDiff);
        Boolean isAppFirstOpen = this.settingStorage.getBooleanSetting(SettingKey.FIRST_APP_OPEN);
        // po aktualizacji aplikacji start traktowany jest jak pierwsze uruchomienie
        Boolean isFreshStart;
        // An upgraded version forces a fresh start even when FIRST_APP_OPEN is already false.
        if (this.upgradeService.getVersionState() == AppVersionState.UPGRADED_TO_NEW_VERSION) {
            isFreshStart = Boolean.TRUE;
        } else {
            isFreshStart = isAppFirstOpen;
        }
        // Starts as the sync-failure message and is cleared only if syncAll returns normally. On a
        // fresh start a sync failure is rethrown; otherwise startup continues and this message
        // becomes the result unless replaced below.
        String errorMessage = "Nie udało się zsynchronizawać danych z serwerem";
        try {
            this.dataSynchronizer.syncAll(true);
            errorMessage = "";
        } catch (Exception e) {
            if (isFreshStart) {
                throw e;
            }
        }
        // Clearing FIRST_APP_OPEN makes later starts non-fresh unless another upgrade is detected.
        if (isFreshStart) {
            this.directionKdsStorage.refreshActiveDirectionsSetting();
            this.settingStorage.saveSetting(Boolean.FALSE, SettingKey.FIRST_APP_OPEN, true);
        }
        BillViewModelStorage billViewModelStorage = this.billViewModelStorage;
        // The bill storage is marked ready before the storage manager is initialized.
        billViewModelStorage.ready = true;
        this.storageManager.initialize();
        this.syncHelper.startSyncService();
        NotificationHandler notificationHandler = this.notificationHandler;
        // Cancelling first leaves a single pending dispatch; the new one runs after 420000 ms,
        // which is 7 minutes.
        notificationHandler.syncService.cancel(TaskService.TaskKind.DISPATCH_NOTIFICATION);
        notificationHandler.syncService.schedule(new ActionRunnable(2, notificationHandler), TaskService.TaskKind.DISPATCH_NOTIFICATION, "DISPATCH_NOTIFICATION_TAG", 420000L);
        String loginName = this.loginService.getUserUid();
        String loginDetail = this.loginService.getVenueName();
        this.crashReporter.setUser(loginName, loginDetail);
        TaskService metricScheduler = this.taskScheduler;
        // Metric checks start 5000 ms after startup and the analysis upload 600000 ms (10 minutes)
        // after; both tasks call back into runMetricAnalysis and runAnalysisUpload.
        metricScheduler.schedule(new DeferredAnalysisTask(0, this), TaskService.TaskKind.NETWORK_METRIC_ANALYSIS, "NETWORK_METRIC_ANALYSIS", 5000L);
        TaskService uploadScheduler = this.taskScheduler;
        uploadScheduler.schedule(new DeferredUploadTask(0, this), TaskService.TaskKind.NETWORK_ANALYSIS_UPLOAD, "NETWORK_ANALYSIS_UPLOAD", 600000L);
        String appVersionName = this.settingStorage.getStringSetting(SettingKey.APPLICATION_VERSION);
        Integer appVersionCode = this.settingStorage.getIntegerSetting(SettingKey.APPLICATION_VERSION_CODE);
        // A stored support password changes the error handling below: install errors are logged
        // and reported instead of thrown as-is.
        boolean isAuthenticated = this.appPreferences.getSupportedPassword() != null;
        // Uses isAppFirstOpen, not isFreshStart, so an upgrade alone does not start a device
        // search.
        boolean requiresReinstall = this.appPreferences.isTerminalInstallRequired() || isAppFirstOpen;
        if (requiresReinstall) {
            this.deviceService.startDeviceSearch();
        }
        boolean shouldUpdate = requiresReinstall || isAuthenticated;
        boolean installSucceeded = false;
        // instalacja terminala przy zmianie zapisanej wersji aplikacji lub gdy jest wymagana
        if (appVersionName == null || appVersionCode == null || !appVersionName.equals("1.2.7.40") || appVersionCode.intValue() != 237 || shouldUpdate) {
            // A fresh start builds the info with false, any other start with true.
            TerminalInfo terminalInfo = this.terminalService.createTerminalInfo(!isFreshStart);
            try {
                try {
                    TerminalInfo responseInfo;
                    // Reinstall failure with a support password is rethrown into the outer
                    // ProviderException handler. Without a password it is logged and a plain
                    // install is tried instead.
                    if (shouldUpdate) {
                        try {
                            responseInfo = this.dataUpdater.reinstallTerminal(terminalInfo);
                        } catch (ProviderException e1) {
                            if (isAuthenticated) {
                                throw e1;
                            }
                            logInstallError(e1);
                            responseInfo = this.dataUpdater.installTerminal(terminalInfo);
                        }
                    } else {
                        responseInfo = this.dataUpdater.installTerminal(terminalInfo);
                    }
                    // The install-required flag is cleared only after a call returned without
                    // throwing.
                    if (shouldUpdate) {
                        this.appPreferences.setTerminalInstallRequired(false);
                    }
                    terminalInfo = responseInfo;
                    // A null response leaves installSucceeded false and the stored version
                    // unchanged, so the fetch below runs and the next start tries the install
                    // again.
                    if (terminalInfo != null) {
                        this.terminalService.saveTerminalInfo(terminalInfo);
                        this.settingStorage.saveSetting("1.2.7.40", SettingKey.APPLICATION_VERSION, true);
                        this.settingStorage.saveSetting(Integer.valueOf(237), SettingKey.APPLICATION_VERSION_CODE, true);
                        installSucceeded = true;
                    }
                } catch (ProviderException e2) {
                    if (!isAuthenticated) {
                        throw e2;
                    }
                    logInstallError(e2);
                    throw new SupportTerminalInstallFailedException(e2);
                }
            } catch (ConnectionException e3) {
                if (!isAuthenticated) {
                    throw e3;
                }
                logInstallError(e3);
                errorMessage = "Nie udało się zainstalować terminala - brak połączenia z serwerem";
            }
        }
        // A fetch failure replaces any earlier message with the sync-failure one. A successful
        // fetch keeps whatever message was already set.
        if (!installSucceeded) {
            TerminalInfo terminalInfo2 = null;
            try {
                String terminalIdentifier = this.terminalService.getTerminal().uniqueId;
                terminalInfo2 = this.dataUpdater.fetchTerminal(terminalIdentifier);
            } catch (ConnectionException | ProviderException e) {
                // bez danych terminala zwracany jest komunikat błędu synchronizacji
                errorMessage = "Nie udało się zsynchronizawać danych z serwerem";
            }
            TerminalInfo otherTerminalInfo = terminalInfo2;
            if (otherTerminalInfo != null) {
                this.terminalService.saveTerminalInfo(otherTerminalInfo);
            }
        }
        // Resets the version state after the install step, which relied on the version being
        // saved.
        this.upgradeService.resetVersionState();
        // Checked only after everything above has run, so a wrong configuration still leaves sync
        // and scheduling in place.
        if (!this.directionKdsStorage.isBidirectionalEnabled()) {
            throw new AppKDSWrongConfigException();
        }
        BillDisplay.displaySummary("BillInsert");
        return errorMessage;
    }

    private static final void lambdaMetricAnalysis(TerminalInstallUseCase this$0) {
        this$0.networkAnalysisExecutor.runChecks();
    }

    private static final void lambdaAnalysisUpload(TerminalInstallUseCase this$0) {
        this$0.networkAnalysisService.sync();
    }

    public static void runMetricAnalysis(TerminalInstallUseCase useCase) {
        lambdaMetricAnalysis(useCase);
    }

    public static void runAnalysisUpload(TerminalInstallUseCase useCase) {
        lambdaAnalysisUpload(useCase);
    }

    /**
     * Writes to standard output and the stack trace rather than the Android log.
     */
    public static void logInstallError(Exception e) {
        String categoryDetail;
        // Example: errorCode 409, providerCode "ABC?id=5" and error details with codes X and Y
        // give "HTTP 409 ABC codes=[X, Y]". Any text from the first "?" onward is dropped.
        if (e instanceof ProviderException) {
            ProviderException ex = (ProviderException) e;
            int httpCode = ex.errorCode;
            String primaryCode = ex.providerCode;
            if (primaryCode != null && primaryCode.contains("?")) {
                primaryCode = primaryCode.substring(0, primaryCode.indexOf("?"));
            }
            Iterable errors = ex.errors;
            Intrinsics.checkNotNullExpressionValue(errors, "getProviderCodes(...)");
            // The list is sized to the collection when errors is one, otherwise it starts at
            // capacity 10.
            ArrayList codes = new ArrayList(CollectionsKt.collectionSizeOrDefault(errors, 10));
            for (ProviderException.ErrorDetails detail : (Iterable<ProviderException.ErrorDetails>)errors) {
                codes.add(detail.providerCode);
            }
            categoryDetail = "HTTP " + httpCode + " " + primaryCode + " codes=" + codes;
        } else {
            // Other exceptions, such as ConnectionException, are described only by their simple
            // class name.
            categoryDetail = e.getClass().getSimpleName();
        }
        System.out.println("TERMINAL_INSTALL failed: " + categoryDetail);
        System.out.println("TERMINAL_INSTALL response: " + e.getMessage());
        e.printStackTrace();
    }
    /**
     * Has no state; the int constructor ignores its argument.
     */
    public static final class Request {
        public Request() {
        }

        public Request(int i) {
        }
    }
}
