package com.eldevex.kds.app.ui.home;

import app.core.ResultCallback;
import app.kds.sync2.ErrorMessageProvider;
import app.kds.ui.BasePresenter;
import analytics.Analytics;
import app.ui.connectionstate.PickEmployeeDialog;
import app.usecase.AppVersionUseCase;
import app.usecase.EmployeeCallUseCase;
import app.usecase.PrinterSaveUseCase;
import app.usecase.SessionUseCase;

import M7.e_2;

import eventbus.EventBusEvent;
import eventbus.EventBusListener;
import eventbus.EventBusService;

import T7.g_2;

import events.ErrorEvent;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EventService;
import com.eldevex.kds.data.service.SyncServiceManager;
import com.eldevex.kds.data.service.SyncStatusProvider;

/**
 * Presenter for the home screen; it also receives the employee chosen in the pick-employee dialog.
 */
public final class HomePresenter extends BasePresenter<HomeActivity> implements PickEmployeeDialog.EmployeePickedListener {

    public final PrinterSaveUseCase accountUseCase;
    public final SessionUseCase settingsUseCase;
    public final AppVersionUseCase billUseCase;
    public final SessionUseCase menuUseCase;
    public final EventService eventService;
    public final SyncStatusProvider networkService;
    public final DirectionStorage cacheStorage;
    public final Analytics analytics;
    public final EmployeeCallUseCase terminalUseCase;
    public final SettingsStorage settingStorage;
    public final BillViewModelStorage billStorage;
    public final SyncServiceManager deviceService;
    public final g_2 subscriptions;
    public final EventBusService eventBusService;
    public e_2 dialogManager;
    /**
     * Only a TerminalIsDisabledException shows the dialog; other errors are ignored here. The cast
     * assumes this listener only ever receives ErrorEvent.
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
     * Boxed counts; BillStatsMapper sets all six of them.
     */
    public static final class BillCounts {
        public Integer totalBills;
        public Integer dineInBills;
        public Integer deliveryBills;
        public Integer pickUpBills;
        public Integer unfinishedItems;
        public Integer filteredBills;
    }
    
    /**
     * Each parameter is stored unchanged; the assignments below decide which field holds which use
     * case.
     */
    public HomePresenter(AppServiceHub super_app_service_hub, ErrorMessageProvider error_message_provider, PrinterSaveUseCase bill_save_used_case, SessionUseCase printer_used_case, AppVersionUseCase bill_used_case, SessionUseCase menu_used_case, EventService event_service, SyncStatusProvider network_service, DirectionStorage cache_storage, EmployeeCallUseCase terminal_used_case, SettingsStorage setting_storage, BillViewModelStorage bills_storage, Analytics analytics, SyncServiceManager device_service, EventBusService event_bus_service) {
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
        this.subscriptions = new g_2();
        this.analytics = analytics;
    }

    @Override
    public final void onEmployeePicked(String employee_name) {
        // Every outcome updates the activity. The error and progress texts are read from the
        // presenter's current view, not from the view the callback is given.
        ResultCallback callback = new ResultCallback() {
            @Override
            public final void onError(Object view, Throwable error) {
                HomeActivity home = (HomeActivity) view;
                home.setupViews();
                home.showToast(((HomeActivity) HomePresenter.this.view).getString(2131821596));
            }

            @Override
            public final void onSuccess(Object new_terminal_msisdn, Object view) {
                HomeActivity home = (HomeActivity) view;
                home.setupViews();
            }

            @Override
            public final void onProgress(Object view) {
                ((HomeActivity) view).showMessage(((HomeActivity) HomePresenter.this.view).getString(2131820703));
            }            
        };
        
        // Sends the picked employee name to the employee-call use case; the callback above reports
        // the result.
        executeUseCaseOnce(this.terminalUseCase, employee_name, callback);
    }
}
