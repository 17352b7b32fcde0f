/*
 * Presenter for HomeActivity. start subscribes to terminal-disabled errors, storage snapshots and
 * a five-second connection poll, then runs a version check. stop undoes the subscriptions.
 * Snapshot counts come from BillStatsMapper and reach the toolbar and drawer through showCounts.
 * The other public methods run one use case each and pass its result to a callback that acts on
 * the attached view.
 */
package com.eldevex.kds.app.ui.home;

import app.core.ResultCallback;
import app.kds.sync2.ErrorMessageProvider;
import app.kds.ui.BasePresenter;
import app.kds.sync2.AnalyticsTracker;
import app.ui.connectionstate.PickEmployeeDialog;
import app.usecase.AppVersionUseCase;
import app.usecase.EmployeeCallUseCase;
import app.usecase.PrinterSaveUseCase;
import app.usecase.SessionUseCase;

import io.reactivex.internal.observers.LambdaObserver;

import eventbus.EventBusEvent;
import eventbus.EventBusListener;
import eventbus.EventBusService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import android.os.Handler;
import android.os.Looper;

import events.ErrorEvent;

import app.ui.terminal.TerminalDisabledCallback;

import app.kds.order.SyncStatus;

import com.eldevex.kds.R;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EventService;
import com.eldevex.kds.data.service.SyncServiceManager;
import com.eldevex.kds.data.service.SyncStatusProvider;

import java.util.concurrent.TimeUnit;

public final class HomePresenter extends BasePresenter<HomeActivity> implements PickEmployeeDialog.EmployeePickedListener {

    /**
     * The field names do not match their types. Each one is used only by the method that runs it:
     * this one by logout, billUseCase by start, menuUseCase by exportDatabase and terminalUseCase
     * by onEmployeePicked.
     */
    public final PrinterSaveUseCase accountUseCase;
    public final SessionUseCase settingsUseCase;
    public final AppVersionUseCase billUseCase;
    public final SessionUseCase menuUseCase;
    public final EventService eventService;
    public final SyncStatusProvider networkService;
    public final DirectionStorage cacheStorage;
    public final AnalyticsTracker analytics;
    public final EmployeeCallUseCase terminalUseCase;
    public final SettingsStorage settingStorage;
    public final BillViewModelStorage billStorage;
    public final SyncServiceManager deviceService;
    /**
     * Holds the snapshot and polling subscriptions between start and stop.
     */
    public final CompositeDisposable subscriptions;
    public final EventBusService eventBusService;
    public LambdaObserver dialogManager;
    /**
     * Every event is cast to ErrorEvent, which holds because start registers this listener only
     * for ErrorEvent.
     */
    public final EventBusListener terminalDisabledListener = new EventBusListener() {
        @Override
        public final void onEvent(EventBusEvent input) {
            ErrorEvent event = (ErrorEvent) input;
            if (event.error instanceof TerminalIsDisabledException) {
                ((HomeActivity) view).showTerminalDisabledDialog();
            }
        }
    };

    /**
     * Filled by BillStatsMapper and read by showCounts, which calls toString on each field.
     */
    public static final class BillCounts {
        public Integer dishes;
        public Integer dineIn;
        public Integer delivery;
        public Integer pickUp;
        public Integer billLines;
        public Integer bills;
    }
    
    /**
     * The parameter names differ from the fields they fill. The assignments below show which value
     * goes where.
     */
    public HomePresenter(AppServiceHub super_app_service_hub, ErrorMessageProvider error_message_provider, PrinterSaveUseCase bill_save_used_case, SessionUseCase printer_used_case, AppVersionUseCase bill_used_case, SessionUseCase menu_used_case, EventService event_service, SyncStatusProvider network_service, DirectionStorage cache_storage, EmployeeCallUseCase terminal_used_case, SettingsStorage setting_storage, BillViewModelStorage bills_storage, AnalyticsTracker analytics, SyncServiceManager device_service, EventBusService event_bus_service) {
        super(super_app_service_hub, error_message_provider);
        this.accountUseCase = bill_save_used_case;
        this.settingsUseCase = printer_used_case;
        this.billUseCase = bill_used_case;
        this.menuUseCase = menu_used_case;
        this.eventService = event_service;
        this.networkService = network_service;
        this.cacheStorage = cache_storage;
        this.terminalUseCase = terminal_used_case;
        this.settingStorage = setting_storage;
        this.billStorage = bills_storage;
        this.deviceService = device_service;
        this.eventBusService = event_bus_service;
        this.subscriptions = new CompositeDisposable();
        this.analytics = analytics;
    }

    /**
     * Called by the activity once its views are set up: listens for a disabled terminal, counts
     * the bills of every storage snapshot, polls the connection state every 5 seconds and checks
     * for a newer app version.
     */
    public final void start() {
        eventBusService.subscribe(ErrorEvent.class, true, terminalDisabledListener);
        // The counts are made off the UI thread and shown on it.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        subscriptions.add(billStorage.observe(BillViewModelStorage.ViewType.BILL_LIST)
                .map(new BillStatsMapper(this))
                .observeOn(Schedulers.from(runnable -> mainHandler.post(runnable)))
                .subscribe(counts -> {
                    // A snapshot can arrive after the view is detached, so counts are dropped when
                    // there is no view.
                    if (view != null) {
                        showCounts((BillCounts) counts);
                    }
                }, error -> ((Throwable) error).printStackTrace()));
        // updateConnectionState reads the status off the UI thread and posts the icon change itself.
        subscriptions.add(Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribe(tick -> updateConnectionState(), Throwable::printStackTrace));
        // The version check runs once per start call. Its result goes to NewVersionCallback.
        executeUseCase(billUseCase, null, new NewVersionCallback(this));
    }

    public final void stop() {
        eventBusService.unsubscribe(terminalDisabledListener);
        // clear disposes the current subscriptions but leaves the composite open for new ones, so
        // start can be called again after stop.
        subscriptions.clear();
    }

    /**
     * Ends the session, syncs what is left and opens the login screen (LogoutCallback).
     */
    public final void logout() {
        executeUseCase(accountUseCase, null, new LogoutCallback(this));
    }

    /**
     * Exports the database to a file and opens the upload dialog for it (TerminalDisabledCallback
     * kind 1).
     */
    public final void exportDatabase() {
        executeUseCase(menuUseCase, null, new TerminalDisabledCallback(this, 1));
    }

    @Override
    public final void onEmployeePicked(String employee_name) {
        // The callback works on the view passed in but reads strings through the presenter's
        // current view.
        ResultCallback callback = new ResultCallback() {
            @Override
            public final void onError(Object view, Throwable error) {
                HomeActivity home = (HomeActivity) view;
                home.setupViews();
                home.showToast(((HomeActivity) HomePresenter.this.view).getString(R.string.error_employee_call_failed));
            }

            @Override
            public final void onSuccess(Object new_terminal_msisdn, Object view) {
                HomeActivity home = (HomeActivity) view;
                home.setupViews();
            }

            @Override
            public final void onProgress(Object view) {
                ((HomeActivity) view).showMessage(((HomeActivity) HomePresenter.this.view).getString(R.string.progress_please_wait));
            }            
        };
        
        // The picked employee name is the use case input. Success or failure both rebuild the
        // views.
        executeUseCaseOnce(this.terminalUseCase, employee_name, callback);
    }

    /**
     * Shows the bill counts on the toolbar and in the drawer. Each count is turned into text with
     * toString, so the fields must be non-null.
     */
    public final void showCounts(BillCounts billCounts) {
        // Assumes an attached view. The snapshot subscriber only calls this after checking view.
        HomeActivity homeActivity = (HomeActivity) view;
        homeActivity.getBinding().activityToolbar.dishToolbarCounter.setText(billCounts.dishes.toString());
        homeActivity.getBinding().activityToolbar.dineInCounter.setText(billCounts.dineIn.toString());
        homeActivity.getBinding().activityToolbar.deliveryCounter.setText(billCounts.delivery.toString());
        homeActivity.getBinding().activityToolbar.pickUpCounter.setText(billCounts.pickUp.toString());
        homeActivity.getBinding().drawerBillListCounter.setText(billCounts.bills.toString());
        homeActivity.getBinding().drawerBillLineCounter.setText(billCounts.billLines.toString());
    }

    /**
     * Paints the toolbar's connection icon: green for OK, red otherwise. A status equal to the one
     * already rendered is skipped; it is recorded before the post, so a repeat call returns early
     * even before the UI has updated.
     */
    public final void updateConnectionState() {
        // Polling ticks can continue after the view detaches. Those ticks return here without
        // doing anything.
        if (view == null) return;
        HomeActivity homeActivity = (HomeActivity) view;
        SyncStatus syncStatus = networkService.getSyncStatus();
        SyncStatus renderedStatus = homeActivity.connectionState;
        // With no status rendered yet, the first call always paints. For example, OK then OK skips
        // the second call, and a later non-OK status paints red.
        if (renderedStatus != null && renderedStatus == syncStatus) {
            return;
        }
        // The colour is resolved on the calling thread and sent to the UI thread along with the
        // status.
        int color = homeActivity.getResources().getColor(syncStatus == SyncStatus.OK ? R.color.green : R.color.red);
        homeActivity.connectionState = syncStatus;
        homeActivity.runOnUiThread(() -> HomeActivity.updateConnectionState(syncStatus, homeActivity, color));
    }
}
