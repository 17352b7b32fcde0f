package com.eldevex.kds.app.ui.home.dialog.filterSetting;

import model.BillDisplayOrderBy;
import app.kds.order.BillStatusDisplayType;
import model.PreparationStatus;

import sync.PresenterRepository;

import usecase.FilterDataUseCase;
import usecase.PresenterUseCase;

import base.ObservingPresenter;

import core.UseCaseObserver;

import settings.SettingKey;

import com.eldevex.kds.app.service.PresenterService;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.KdsDirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Presenter for the filter settings dialog. It builds the dialog's view model from stored settings
 * and directions, and pushes filter data into the dialog as the use case emits it.
 */
public final class FiltersSettingsPresenter extends ObservingPresenter<FiltersSettingsDialog> {
    public final BillViewModelStorage billViewModelStorage;
    public final SettingStorage settingStorage;
    public final KdsDirectionStorage kdsDirectionStorage;
    public final EmployeeActivityService employeeActivityService;
    public final FilterDataUseCase filterDataUseCase;

    public FiltersSettingsPresenter(PresenterService service, PresenterRepository repository, PresenterUseCase useCase, BillViewModelStorage billViewModelStorage, SettingStorage settingStorage, KdsDirectionStorage kdsDirectionStorage, EmployeeStorage employeeStorage, EmployeeActivityService employeeActivityService, FilterDataUseCase filterDataUseCase) {
        super(service, repository, useCase);
        Intrinsics.checkNotNullParameter(billViewModelStorage, "billViewModelStorage");
        Intrinsics.checkNotNullParameter(settingStorage, "settingStorage");
        Intrinsics.checkNotNullParameter(kdsDirectionStorage, "kdsDirectionStorage");
        Intrinsics.checkNotNullParameter(employeeStorage, "employeeStorage");
        Intrinsics.checkNotNullParameter(employeeActivityService, "employeeActivityService");
        this.billViewModelStorage = billViewModelStorage;
        this.settingStorage = settingStorage;
        this.kdsDirectionStorage = kdsDirectionStorage;
        this.employeeActivityService = employeeActivityService;
        this.filterDataUseCase = filterDataUseCase;
    }

    /**
     * Predicate for a checked status: matches entries equal to status, so they can be removed
     * before the status is added again.
     */
    private static final boolean matchesCheckedStatus(PreparationStatus status, PreparationStatus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it == status;
    }

    /**
     * Predicate for an unchecked status: matches entries equal to status, and those entries are
     * then removed.
     */
    private static final boolean matchesUncheckedStatus(PreparationStatus status, PreparationStatus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it == status;
    }

    /**
     * Called from the listener's lambda and delegates to the private predicate.
     */
    public static boolean filterCheckedStatus(PreparationStatus status, PreparationStatus it) {
        return matchesCheckedStatus(status, it);
    }

    public static boolean filterUncheckedStatus(PreparationStatus status, PreparationStatus it) {
        return matchesUncheckedStatus(status, it);
    }

    /**
     * Returns a new view model built from the current settings. It also starts observing filter
     * data, whose results arrive later and are written into the dialog's current view model.
     */
    public final FiltersSettingsDialog.ViewModel createViewModel() {
        Object params = new Object();
        UseCaseObserver observer = new UseCaseObserver() {
            @Override
            public final void onError(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
            }

            @Override
            public final void onNext(Object obj) {
                FilterDataUseCase.FilterData data = (FilterDataUseCase.FilterData) obj;
                Intrinsics.checkNotNullParameter(data, "data");
                // Sets the primary and secondary items on the dialog's view model in place, then
                // renders them. This assumes a view is attached when data arrives.
                FiltersSettingsDialog dialog = (FiltersSettingsDialog) FiltersSettingsPresenter.this.view;
                ArrayList primaryItems = data.primaryItems;
                ArrayList secondaryItems = data.secondaryItems;
                dialog.getViewModel().primaryItems = primaryItems;
                dialog.getViewModel().secondaryItems = secondaryItems;
                dialog.renderFilterData();
            }
        };
        observe(this.filterDataUseCase, params, observer);
        List list;
        List statuses;
        // The status filter exists only while the bills summary is shown. Otherwise it stays null
        // and status changes leave it alone.
        if (this.settingStorage.getBooleanSetting(SettingKey.SHOW_BILLS_SUMMARY)) {
            list = this.settingStorage.getListSetting(SettingKey.BILLS_SUMMARY_STATUS_PREPARATION_FILTER);
            // A missing stored list is treated as empty, and the next step expands an empty list
            // to every status.
            if (list == null) {
                list = new ArrayList();
            }
        } else {
            list = null;
        }
        // An empty filter means that every status is selected.
        if (list != null && list.isEmpty()) {
            // Example: an empty stored filter becomes every PreparationStatus value, so every box
            // shows as checked.
            CollectionsKt.addAll(list, PreparationStatus.values());
        }
        Enum orderBySetting = this.settingStorage.getEnumSetting(BillDisplayOrderBy.class, SettingKey.BILL_DISPLAY_ORDER_BY);
        Intrinsics.checkNotNullExpressionValue(orderBySetting, "getEnumSetting(...)");
        BillDisplayOrderBy billDisplayOrderBy = (BillDisplayOrderBy) orderBySetting;
        Enum displayTypeSetting = this.settingStorage.getEnumSetting(BillStatusDisplayType.class, SettingKey.BILL_STATUS_DISPLAY_TYPE);
        Intrinsics.checkNotNullExpressionValue(displayTypeSetting, "getEnumSetting(...)");
        BillStatusDisplayType billStatusDisplayType = (BillStatusDisplayType) displayTypeSetting;
        Number displayTimeSetting = this.settingStorage.getIntSetting(SettingKey.BILL_DISPLAY_TIME);
        Intrinsics.checkNotNullExpressionValue(displayTimeSetting, "getIntSetting(...)");
        int displayTime = displayTimeSetting.intValue();
        // toMutableList makes new lists, so edits in the dialog do not reach the storage's own
        // lists.
        List directions = CollectionsKt.toMutableList(this.kdsDirectionStorage.getDirections());
        List selectedDirections = CollectionsKt.toMutableList((Collection) this.kdsDirectionStorage.selectedDirections);
        Boolean inactiveDirectionsSetting = this.settingStorage.getBooleanSetting(SettingKey.INACTIVE_DIRECTIONS_ENABLED);
        Intrinsics.checkNotNullExpressionValue(inactiveDirectionsSetting, "getBooleanSetting(...)");
        boolean inactiveDirectionsEnabled = inactiveDirectionsSetting.booleanValue();
        Boolean executionFilterSetting = this.settingStorage.getBooleanSetting(SettingKey.BILL_EXECUTION_FILTER_ENABLE);
        Intrinsics.checkNotNullExpressionValue(executionFilterSetting, "getBooleanSetting(...)");
        boolean executionFilterEnabled = executionFilterSetting.booleanValue();
        Number executionDateSetting = this.settingStorage.getIntSetting(SettingKey.BILL_EXECUTION_FILTER_DATE);
        Intrinsics.checkNotNullExpressionValue(executionDateSetting, "getIntSetting(...)");
        int executionFilterDate = executionDateSetting.intValue();
        // The statuses offered come from the custom status logic when it is configured. Otherwise
        // they are every PreparationStatus in declaration order.
        if (this.settingStorage.getStatusLogic().hasCustomStatusLogic) {
            statuses = this.settingStorage.getStatusLogic().customStatusLogic;
        } else {
            statuses = ArraysKt.toList(PreparationStatus.values());
        }
        FiltersSettingsDialog.ViewModel viewModel = new FiltersSettingsDialog.ViewModel(billDisplayOrderBy, billStatusDisplayType, displayTime, directions, selectedDirections, inactiveDirectionsEnabled, executionFilterEnabled, executionFilterDate, statuses, list);
        return viewModel;
    }
}
