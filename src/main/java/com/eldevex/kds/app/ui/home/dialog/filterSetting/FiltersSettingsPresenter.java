/*
 * Builds the initial state of the filter settings dialog from stored settings and direction
 * storage, and starts a background load of employees that fills in the dialog's view model when it
 * arrives. createViewModel reads bill order, status display type, display time, both direction
 * lists, the inactive-directions and execution-filter switches and the status preparation filter,
 * then packs them into one FilterState. The static status predicates compare by identity and serve
 * FilterStatusListener, which edits the status filter list. Loaded employees are written to the
 * attached dialog, reached through view.
 */
package com.eldevex.kds.app.ui.home.dialog.filterSetting;

import app.kds.order.BillDisplayOrder;
import app.kds.order.BillStatusDisplayType;
import app.kds.order.OrderStatus;

import app.usecase.DirectionFilterUseCase;

import app.usecase.EmployeeListUseCase;
import app.kds.sync2.ErrorMessageProvider;

import app.kds.ui.TypedPresenter;

import app.core.PassThroughCallback;

import settings.SettingKey;

import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FiltersSettingsPresenter extends TypedPresenter<FiltersSettingsDialog> {
    /**
     * Exposed so ViewModelLoader can test whether bill storage is initialized before
     * createViewModel runs.
     */
    public final BillViewModelStorage billViewModelStorage;
    public final SettingsStorage settingStorage;
    public final DirectionStorage directionStorage;
    public final EmployeeActivityService employeeActivityService;
    public final EmployeeListUseCase filterDataUseCase;

    /**
     * The first three arguments go to TypedPresenter in the order service, useCase, repository,
     * not the order they are declared in.
     */
    public FiltersSettingsPresenter(AppServiceHub service, DirectionFilterUseCase repository, ErrorMessageProvider useCase, BillViewModelStorage billViewModelStorage, SettingsStorage settingStorage, DirectionStorage kdsDirectionStorage, EmployeeStorage employeeStorage, EmployeeActivityService employeeActivityService, EmployeeListUseCase filterDataUseCase) {
        super(service, useCase, repository);
        Intrinsics.checkNotNullParameter(billViewModelStorage, "billViewModelStorage");
        Intrinsics.checkNotNullParameter(settingStorage, "settingStorage");
        Intrinsics.checkNotNullParameter(kdsDirectionStorage, "kdsDirectionStorage");
        Intrinsics.checkNotNullParameter(employeeStorage, "employeeStorage");
        Intrinsics.checkNotNullParameter(employeeActivityService, "employeeActivityService");
        this.billViewModelStorage = billViewModelStorage;
        this.settingStorage = settingStorage;
        this.directionStorage = kdsDirectionStorage;
        this.employeeActivityService = employeeActivityService;
        this.filterDataUseCase = filterDataUseCase;
    }

    /**
     * Both matchers are identity checks; enum constants are singletons, so == matches exactly the
     * same OrderStatus.
     */
    private static final boolean matchesCheckedStatus(OrderStatus status, OrderStatus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it == status;
    }

    private static final boolean matchesUncheckedStatus(OrderStatus status, OrderStatus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it == status;
    }

    /**
     * Public entry points for the lambdas in FilterStatusListener, which removeAll uses to drop
     * entries equal to the picked status.
     */
    public static boolean filterCheckedStatus(OrderStatus status, OrderStatus it) {
        return matchesCheckedStatus(status, it);
    }

    public static boolean filterUncheckedStatus(OrderStatus status, OrderStatus it) {
        return matchesUncheckedStatus(status, it);
    }

    public final FiltersSettingsDialog.FilterState createViewModel() {
        Object params = new Object();
        // The callback writes into the dialog rather than into the state returned below, so
        // results land in whatever view model the dialog holds when they arrive.
        PassThroughCallback observer = new PassThroughCallback() {
            @Override
            public final void onError(Throwable throwable) {
                // Errors are only null-checked, and the employee lists are then left as they were.
                Intrinsics.checkNotNullParameter(throwable, "throwable");
            }

            @Override
            public final void onNext(Object obj) {
                EmployeeListUseCase.EmployeeListResult data = (EmployeeListUseCase.EmployeeListResult) obj;
                Intrinsics.checkNotNullParameter(data, "data");
                // Sets the active and all employees on the dialog's view model in place, then
                // renders them. This assumes a view is attached when data arrives.
                FiltersSettingsDialog dialog = (FiltersSettingsDialog) FiltersSettingsPresenter.this.view;
                ArrayList primaryItems = data.activeEmployees;
                ArrayList secondaryItems = data.employees;
                dialog.getViewModel().setActiveEmployees(primaryItems);
                dialog.getViewModel().setAllEmployees(secondaryItems);
                dialog.bindEmployees();
            }
        };
        // The employee use case takes a bare Object as parameters, and its result comes back
        // through the observer above.
        executeUseCase(this.filterDataUseCase, params, observer);
        List list;
        List statuses;
        // The status preparation filter is only loaded while the bills summary is shown; otherwise
        // it stays null, and FilterStatusListener then leaves the list alone.
        if (this.settingStorage.getBooleanSetting(SettingKey.SHOW_BILLS_SUMMARY)) {
            list = this.settingStorage.getEnumListSetting(SettingKey.BILLS_SUMMARY_STATUS_PREPARATION_FILTER);
            // A missing stored list becomes an empty one, which the next step fills.
            if (list == null) {
                list = new ArrayList();
            }
        } else {
            list = null;
        }
        // An empty filter means that every status is selected.
        if (list != null && list.isEmpty()) {
            // For example, a stored empty list ends up holding every OrderStatus value in
            // declaration order, so every status counts as selected.
            CollectionsKt.addAll(list, OrderStatus.values());
        }
        Enum orderBySetting = this.settingStorage.getEnumSetting(BillDisplayOrder.class, SettingKey.BILL_DISPLAY_ORDER_BY);
        // Each setting read is asserted non-null, so a missing enum, integer or boolean setting
        // throws here instead of later on unboxing.
        Intrinsics.checkNotNullExpressionValue(orderBySetting, "getEnumSetting(...)");
        BillDisplayOrder billDisplayOrderBy = (BillDisplayOrder) orderBySetting;
        Enum displayTypeSetting = this.settingStorage.getEnumSetting(BillStatusDisplayType.class, SettingKey.BILL_STATUS_DISPLAY_TYPE);
        Intrinsics.checkNotNullExpressionValue(displayTypeSetting, "getEnumSetting(...)");
        BillStatusDisplayType billStatusDisplayType = (BillStatusDisplayType) displayTypeSetting;
        Number displayTimeSetting = this.settingStorage.getIntegerSetting(SettingKey.BILL_DISPLAY_TIME);
        Intrinsics.checkNotNullExpressionValue(displayTimeSetting, "getIntegerSetting(...)");
        int displayTime = displayTimeSetting.intValue();
        // Both direction lists are copied with toMutableList and again with new ArrayList when the
        // state is built, so edits in the dialog do not reach the storage's own lists.
        List directions = CollectionsKt.toMutableList((Collection) this.directionStorage.directions);
        List selectedDirections = CollectionsKt.toMutableList((Collection) this.directionStorage.findActiveDirections());
        Boolean inactiveDirectionsSetting = this.settingStorage.getBooleanSetting(SettingKey.INACTIVE_DIRECTIONS_ENABLED);
        Intrinsics.checkNotNullExpressionValue(inactiveDirectionsSetting, "getBooleanSetting(...)");
        boolean inactiveDirectionsEnabled = inactiveDirectionsSetting.booleanValue();
        Boolean executionFilterSetting = this.settingStorage.getBooleanSetting(SettingKey.BILL_EXECUTION_FILTER_ENABLE);
        Intrinsics.checkNotNullExpressionValue(executionFilterSetting, "getBooleanSetting(...)");
        boolean executionFilterEnabled = executionFilterSetting.booleanValue();
        Number executionDateSetting = this.settingStorage.getIntegerSetting(SettingKey.BILL_EXECUTION_FILTER_DATE);
        Intrinsics.checkNotNullExpressionValue(executionDateSetting, "getIntegerSetting(...)");
        int executionFilterDate = executionDateSetting.intValue();
        // The statuses offered are those the status change mode lets the kitchen pick.
        statuses = OrderStatus.getAllAvailableToPickStatus(this.settingStorage.getStatusChangeMode());
        // Arguments go in the order FilterState's constructor expects; the status filter list is
        // passed last and may be null.
        FiltersSettingsDialog.FilterState viewModel = new FiltersSettingsDialog.FilterState(billDisplayOrderBy, billStatusDisplayType, displayTime, new ArrayList(selectedDirections), new ArrayList(directions), inactiveDirectionsEnabled, executionFilterEnabled, executionFilterDate, statuses, list);
        return viewModel;
    }
}
