/*
 * A full-screen panel for editing the bill-list filters: sort order, which bills to show by
 * status, how long bills stay shown, active directions, active employees, an execution-date window
 * and a status-preparation filter. init builds the presenter from the app component and wires one
 * FilterOptionAdapter per option list, plus the switches and the plus/minus buttons; every tap
 * edits the FilterState in viewModel, not storage. show runs a ViewModelLoader on this view and
 * makes the panel visible; render copies viewModel into the widgets. applySettings compares each
 * viewModel value with the stored setting, saves only the changed ones, records employee
 * activities, triggers a reload or sync and hides the panel. viewModel has to be assigned before
 * render, any tap or applySettings, and homeActivity must be set for applySettings to save
 * anything.
 */
package com.eldevex.kds.app.ui.home.dialog.filterSetting

import app.adapter.SimpleAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.FilterSettingItemViewBinding
import com.eldevex.kds.app.databinding.FiltersDialogBinding
import com.eldevex.kds.app.ui.bill.BillListFragment
import com.eldevex.kds.app.ui.home.HomeActivity
import com.eldevex.kds.app.ui.home.dialog.BillsSummaryStatusPreparationFilterView
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage
import com.eldevex.kds.data.persistence.storage.SettingsStorage
import com.eldevex.kds.data.service.EmployeeActivityService
import com.eldevex.kds.data.service.TaskService
import com.eldevex.kds.domain.model.Direction
import com.eldevex.kds.domain.model.Employee
import com.eldevex.kds.domain.model.EmployeeActivity
import com.eldevex.kds.domain.model.EmployeeActivityType
import kds.di.DaggerAppComponent
import events.SyncTerminalEvent
import app.functional.Stream
import app.ui.listeners.PresenterInjector
import app.kds.ui.ItemsListener
import app.usecase.EmployeeListUseCase
import app.kds.order.BillClosingType
import app.kds.order.BillDisplayOrder
import app.kds.order.BillStatusDisplayType
import app.kds.order.OrderStatus
import settings.SettingGroup
import settings.SettingKey
import app.util.ColorUtils
import app.util.text.StringUtils
import java.util.LinkedList
import kotlin.math.max

class FiltersSettingsDialog(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), ItemsListener {
    companion object {
        /**
         * Click dispatcher entry (ViewClickDispatcher kind 3): a tap on the background applies the
         * settings, like the close icon.
         */
        @JvmStatic
        fun onBackgroundClick(dialog: FiltersSettingsDialog, view: View) {
            dialog.applySettings()
        }

        /**
         * Click dispatcher entry (ClickDispatcher kind 4): runs the minus button's own listener.
         */
        @JvmStatic
        fun onExecutionDateMinusClick(dialog: FiltersSettingsDialog, view: View) {
            // Going through performClick reuses the minus button's listener, so the clamp to a
            // minimum of 1 also applies here.
            dialog.binding.pickerMinusButton.performClick()
        }
    }


    /**
     * Never assigned directly in this class; init reads it right after
     * PresenterInjector.injectPresenter, so that call has to fill it in or init fails.
     */
    lateinit var presenter: FiltersSettingsPresenter

    /**
     * Working copy of the filters that every callback here edits; it is lateinit and not set in
     * this class, so touching the panel before it is assigned throws.
     */
    lateinit var viewModel: FilterState

    /**
     * While this is null, applySettings saves nothing and only hides the panel.
     */
    var homeActivity: HomeActivity? = null
    val binding: FiltersDialogBinding

    lateinit var billSortByAdapter: FilterOptionAdapter<BillDisplayOrder>
    lateinit var billStatusDisplayAdapter: FilterOptionAdapter<BillStatusDisplayType>
    lateinit var billShowingTimeAdapter: FilterOptionAdapter<Int>
    lateinit var activeDirectionAdapter: FilterOptionAdapter<Direction>
    /**
     * A null key is the "all employees" entry; see bindEmployees for its label.
     */
    lateinit var activeEmployeeAdapter: FilterOptionAdapter<Employee?>

    init {
        binding = FiltersDialogBinding.inflate(LayoutInflater.from(context), this, true)
        // The providers are read straight off the concrete generated component, so a component of
        // any other type throws ClassCastException here.
        val component = GoPOSKDSApplication.get().getConnectivityComponent() as DaggerAppComponent.AppComponentImpl
        val singletonImpl = component.singletonComponent
        PresenterInjector.injectPresenter(
            this,
            FiltersSettingsPresenter(
                component.appServiceProvider.get(),
                component.directionFilterUseCaseProvider.get(),
                component.errorMessageProviderProvider.get(),
                component.billViewModelStorageProvider.get() as BillViewModelStorage,
                component.settingsStorageProvider.get() as SettingsStorage,
                component.directionStorageProvider.get(),
                component.employeeStorageProvider.get(),
                component.employeeActivityServiceProvider.get() as EmployeeActivityService,
                EmployeeListUseCase(
                    component.pipelineContextProvider.get(),
                    component.settingsStorageProvider.get() as SettingsStorage,
                    component.billViewModelStorageProvider.get() as BillViewModelStorage,
                    component.employeeStorageProvider.get()
                )
            )
        )

        // The presenter calls back into this view, so the link is set before any adapter or
        // listener can fire.
        presenter.view = this

        // Single choice: a tap stores the order and moves the highlight. Each label is looked up
        // by a resource name built from the enum's string form, e.g. BILL_CREATION_DATE gives
        // modules_order_filter_field_sortBy_choices_BILL_CREATION_DATE_long.
        billSortByAdapter = FilterOptionAdapter(
            { newSort ->
                viewModel.sortBy = newSort
                billSortByAdapter.selectItem(newSort)
            },
            listOf(
                BillDisplayOrder.BILL_CREATION_DATE,
                BillDisplayOrder.BILL_EXECUTION_DATE,
                BillDisplayOrder.ITEM_CREATION_DATE
            ).associateWith { StringUtils.getStringResourceByName("modules_order_filter_field_sortBy_choices_" + it + "_long", GoPOSKDSApplication.getAppContext()) })
        billStatusDisplayAdapter = FilterOptionAdapter(
            { newStatusDisplay ->
                viewModel.statusDisplay = newStatusDisplay
                billStatusDisplayAdapter.selectItem(newStatusDisplay)
            },
            mapOf(
                BillStatusDisplayType.OPENED_BILLS to getStringRes(R.string.kds_module_order_filter_status_display_choices_opened_bills_long),
                BillStatusDisplayType.CLOSED_BILLS to getStringRes(R.string.kds_module_order_filter_status_display_choices_closed_bills_long),
                BillStatusDisplayType.ALL_BILLS to getStringRes(R.string.kds_module_order_filter_status_display_choices_all_bills_long)
            )
        )
        // Options are 30, 60, 90 and 120 minutes; the value 0 carries the "all bills" label.
        billShowingTimeAdapter = FilterOptionAdapter({ newShowingTime ->
            viewModel.showingTime = newShowingTime
            // As Int? the key reaches this adapter's selectItem(item), not the list's selectItem(position).
            billShowingTimeAdapter.selectItem(newShowingTime as Int?)
        }, mapOf(
            30 to context.getString(R.string.kds_module_order_filter_showing_time_choices_minutes_template_text, 30),
            60 to context.getString(R.string.kds_module_order_filter_showing_time_choices_minutes_template_text, 60),
            90 to context.getString(R.string.kds_module_order_filter_showing_time_choices_minutes_template_text, 90),
            120 to context.getString(R.string.kds_module_order_filter_showing_time_choices_minutes_template_text, 120),
            0 to context.getString(R.string.kds_module_order_filter_showing_time_choices_all_bills)
        ))
        // Toggles one direction in place; the map is null because the items arrive later through
        // render. If the last active direction is untapped, the list is refilled with every
        // direction, so it is never empty: active [A], tap A gives [] and then [A, B, C].
        activeDirectionAdapter = FilterOptionAdapter({ newDirection ->
            if (viewModel.activeDirections.contains(newDirection)) {
                viewModel.activeDirections.remove(newDirection)
            } else {
                viewModel.activeDirections.add(newDirection)
            }
            if (viewModel.activeDirections.isEmpty()) {
                viewModel.activeDirections.addAll(viewModel.allDirections)
            }
            activeDirectionAdapter.setSelectedItems(viewModel.activeDirections)
            // The inactive-directions switch depends on whether any direction is now left out.
            updateInactiveDirectionSwitch()
        }, null)

        // The null entry means all employees and is kept mutually exclusive with real ones.
        // Starting from [null], tapping E1 gives [null, E1] and then [E1]; tapping E1 again gives
        // [] and then [null]. Tapping null resets to [null]. While the employees are still loading
        // (list null), taps are ignored.
        activeEmployeeAdapter = FilterOptionAdapter({ employee ->
            val activeEmployees = viewModel.activeEmployees
            if (activeEmployees != null) {
                if (employee == null) {
                    activeEmployees.clear()
                    activeEmployees.add(null)
                } else {
                    if (activeEmployees.contains(employee)) {
                        activeEmployees.remove(employee)
                    } else {
                        activeEmployees.add(employee)
                    }

                    if (activeEmployees.size == 0) {
                        activeEmployees.add(null as Employee?)
                    } else {
                        activeEmployees.remove(null)
                    }

                }
                viewModel.activeEmployees = activeEmployees
                activeEmployeeAdapter.setSelectedItems(activeEmployees)
            }
        }, null)

        binding.billSortByList.setAdapter(billSortByAdapter)
        binding.billStatusDisplayTypeList.setAdapter(billStatusDisplayAdapter)
        binding.billShowingTimeList.setAdapter(billShowingTimeAdapter)
        binding.activeDirectionList.setAdapter(activeDirectionAdapter)
        binding.activeEmployeeList.setAdapter(activeEmployeeAdapter)

        // Blank or non-numeric text restarts at "1". The value is read back from the field, so
        // toInt cannot fail because the text was just set to digits.
        binding.pickerPlusButton.setOnClickListener {
            val numberOfDays = binding.executionDateFilterInput.text.toString().toIntOrNull()
            if (numberOfDays != null) {
                binding.executionDateFilterInput.setText((numberOfDays + 1).toString())
            } else {
                binding.executionDateFilterInput.setText("1")
            }

            viewModel.executionFilterDays = binding.executionDateFilterInput.text.toString().toInt()
        }

        binding.pickerMinusButton.setOnClickListener {
            val numberOfDays = binding.executionDateFilterInput.text.toString().toIntOrNull()
            if (numberOfDays != null) {
                // Clamped so the window never drops below one day: "1" stays "1", and "-5" or "0"
                // become "1".
                binding.executionDateFilterInput.setText(max(1, (numberOfDays - 1)).toString())
            } else {
                binding.executionDateFilterInput.setText("1")
            }

            viewModel.executionFilterDays = binding.executionDateFilterInput.text.toString().toInt()
        }

        // Only the working copy changes; storage is written in applySettings.
        binding.inactiveDirectionSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.inactiveDirectionsShown = isChecked

        }

        binding.executionDateFilterSwitch.setOnCheckedChangeListener { _, isChecked ->
            val isUserAction = viewModel.executionFilterEnabled != isChecked
            viewModel.executionFilterEnabled = isChecked
            bindExecutionDateFilter(isUserAction)
        }
        this.binding.billsSummaryStatusPreparationFilterView.setStatusPreparationPickListener(FilterStatusListener(this))
        // The close icon and a tap on the surrounding background both commit the edits and close.
        this.binding.closeIcon.setOnClickListener { applySettings() }
        this.binding.backgroundContainer.setOnClickListener { applySettings() }

    }

    /**
     * Required by ItemsListener; it does nothing here.
     */
    override fun onItemsChanged(linkedList: LinkedList<*>?, arrayList: ArrayList<*>?) {

    }

    /**
     * Swaps the explanatory text and shows the day-count inputs only while the filter is on.
     */
    fun bindExecutionDateFilter(isUserAction: Boolean) {
        val hasFilter = viewModel.executionFilterEnabled
        if (hasFilter) {
            binding.executionDateFilterInfoLabel.text = getStringRes(R.string.dialog_filters_execution_at_filter_enable_information_text)
            binding.executionDateFilterEnabledContainer.visibility = View.VISIBLE
            if (isUserAction) {
                // Posting delays the scroll until after the pending layout, when the newly visible
                // container's bottom has a real value.
                binding.scrollView.post {
                    binding.scrollView.scrollTo(0, binding.executionDateFilterEnabledContainer.bottom)
                }
            }
        } else {
            binding.executionDateFilterInfoLabel.text = getStringRes(R.string.dialog_filters_execution_at_filter_disable_information_text)
            binding.executionDateFilterEnabledContainer.visibility = GONE
        }
    }

    /**
     * A null statusPreparationFilter hides the whole section. Otherwise activeStatusPreparations
     * must be non-null, or the !! throws. An empty filter is shown as every status checked; a
     * non-empty one checks exactly the statuses it contains.
     */
    fun bindStatusPreparationFilter() {
        val filter = viewModel.statusPreparationFilter
        if (filter != null) {
            binding.billsSummaryStatusPreparationFilterContainer.visibility = View.VISIBLE
            val filterStatusView: BillsSummaryStatusPreparationFilterView = this.binding.billsSummaryStatusPreparationFilterView
            filterStatusView.setActiveStatusPreparations(viewModel.activeStatusPreparations!!)
            if (filter.isEmpty()) {
                for (statusPrepare in OrderStatus.values()) {
                    filterStatusView.setStatusChecked(statusPrepare, true)
                }
            } else {
                for (statusPrepare in OrderStatus.values()) {
                    filterStatusView.setStatusChecked(statusPrepare, filter.contains(statusPrepare))
                }
            }
        } else {
            binding.billsSummaryStatusPreparationFilterContainer.visibility = GONE
        }
    }

    /**
     * The switch only matters when some direction is deactivated: if 2 of 3 directions are active
     * it is enabled, and if all 3 are active it is disabled and drawn in the variant colour.
     */
    fun updateInactiveDirectionSwitch() {
        val context = context ?: return
        if (viewModel.allDirections.size != viewModel.activeDirections.size) {
            binding.inactiveDirectionSwitch.setTextColor(ColorUtils.getColor(context, R.color.inactive_bill));
            binding.inactiveDirectionSwitch.setEnabled(true)
        } else {
            binding.inactiveDirectionSwitch.setEnabled(false)
            binding.inactiveDirectionSwitch.setTextColor(ColorUtils.getColor(context, R.color.inactive_bill_variant));
        }

    }

    /**
     * With bill closing disabled, the status-display choice is hidden, and the stored viewModel
     * value is left as it is.
     */
    fun render() {
        val closingType = presenter.settingStorage.getEnumSetting(BillClosingType::class.java, SettingKey.BILL_CLOSING_TYPE)
        if (closingType == BillClosingType.CLOSING_DISABLED) {
            binding.billStatusDisplayTypeContainer.visibility = GONE
        } else {
            binding.billStatusDisplayTypeContainer.visibility = View.VISIBLE
            billStatusDisplayAdapter.selectItem(viewModel.statusDisplay)
        }

        billSortByAdapter.selectItem(viewModel.sortBy)
        billShowingTimeAdapter.selectItem(viewModel.showingTime as Int?)
        // Items must be set before the selection, because selection is resolved against the
        // current items and keys not found are dropped.
        activeDirectionAdapter.setItems(viewModel.allDirections.map { Pair(it, it.name) })
        activeDirectionAdapter.setSelectedItems(viewModel.activeDirections)
        // Setting isChecked fires the switch listeners, which write back the same values into
        // viewModel.
        binding.inactiveDirectionSwitch.isChecked = viewModel.inactiveDirectionsShown
        updateInactiveDirectionSwitch()
        binding.executionDateFilterSwitch.isChecked = viewModel.executionFilterEnabled
        binding.executionDateFilterInput.setText(viewModel.executionFilterDays.toString())
        bindExecutionDateFilter(false)
        bindEmployees()
        bindStatusPreparationFilter()
    }

    /**
     * Until both employee lists are loaded a progress indicator stands in for the list. The null
     * entry is labelled with the shared "all" string.
     */
    fun bindEmployees() {
        val active = viewModel.activeEmployees
        val all = viewModel.allEmployees
        if (active != null && all != null) {
            binding.activeEmployeeProgress.visibility = GONE
            binding.activeEmployeeList.visibility = View.VISIBLE
            activeEmployeeAdapter.setItems(all.map { Pair(it, if (it == null) getStringRes(R.string.module_shop_choices_all_label) else it.name) })
            activeEmployeeAdapter.setSelectedItems(active)
        } else {
            binding.activeEmployeeProgress.visibility = View.VISIBLE
            binding.activeEmployeeList.visibility = GONE
        }
    }

    /**
     * Each setting is compared with storage. Only differing ones go into newSettings, in insertion
     * order, each with a matching employee activity; unchanged settings are neither rewritten nor
     * logged.
     */
    fun applySettings() {
        val activity = homeActivity
        if (activity != null) {
            val service = presenter.employeeActivityService
            val directionStorage = presenter.directionStorage
            val settingStorage = presenter.settingStorage
            val newSettings = LinkedHashMap<SettingKey, Any?>()
            val activeDirections = viewModel.activeDirections
            var activities: ArrayList<EmployeeActivity> = ArrayList<EmployeeActivity>()

            if (viewModel.sortBy != settingStorage.getEnumSetting(BillDisplayOrder::class.java, SettingKey.BILL_DISPLAY_ORDER_BY)) {
                activities.add(service.newActivityBuilder()
                    .set(EmployeeActivityType.CHANGED_BILL_DISPLAY_ORDER, viewModel.sortBy)
                    .build())
                newSettings[SettingKey.BILL_DISPLAY_ORDER_BY] = viewModel.sortBy
            }

            if (viewModel.showingTime != settingStorage.getIntegerSetting(SettingKey.BILL_DISPLAY_TIME)) {
                activities.add(service.newActivityBuilder()
                    .set(EmployeeActivityType.CHANGED_BILL_DISPLAY_TIME, viewModel.showingTime)
                    .build())
                newSettings[SettingKey.BILL_DISPLAY_TIME] = viewModel.showingTime
            }

            if (viewModel.statusDisplay != settingStorage.getEnumSetting(BillStatusDisplayType::class.java, SettingKey.BILL_STATUS_DISPLAY_TYPE)) {
                activities.add(service.newActivityBuilder()
                    .set(EmployeeActivityType.CHANGED_BILL_DISPLAY_STATUS, viewModel.statusDisplay)
                    .build())
                newSettings[SettingKey.BILL_STATUS_DISPLAY_TYPE] = viewModel.statusDisplay
            }

            // The enable flag and the day count are always written together when either one
            // differs, under a single activity.
            if (viewModel.executionFilterEnabled != settingStorage.getBooleanSetting(SettingKey.BILL_EXECUTION_FILTER_ENABLE) || viewModel.executionFilterDays != settingStorage.getIntegerSetting(SettingKey.BILL_EXECUTION_FILTER_DATE)) {
                newSettings[SettingKey.BILL_EXECUTION_FILTER_ENABLE] = viewModel.executionFilterEnabled
                newSettings[SettingKey.BILL_EXECUTION_FILTER_DATE] = viewModel.executionFilterDays
                activities.add(service.newActivityBuilder()
                    .set(EmployeeActivityType.CHANGED_BILL_EXECUTION_AT_FILTER, viewModel.executionFilterEnabled, viewModel.executionFilterDays)
                    .build())
            }

            if (viewModel.inactiveDirectionsShown != settingStorage.getBooleanSetting(SettingKey.INACTIVE_DIRECTIONS_ENABLED)) {
                newSettings[SettingKey.INACTIVE_DIRECTIONS_ENABLED] = viewModel.inactiveDirectionsShown
                activities.add(service.newActivityBuilder()
                    .set(EmployeeActivityType.CHANGED_SHOWING_INACTIVE_DIRECTIONS, viewModel.inactiveDirectionsShown)
                    .build())
            }

            // Saved ids are the active ids plus stored ids that match no known direction. With
            // stored [a, x], known directions a and b, and active [a, b], the result is [a, b, x].
            if (activeDirections != directionStorage.findActiveDirections()) {
                val activeIds: List<String> = activeDirections.map { it.uniqueId }
                val settingIds: List<String> = directionStorage.settingStorage.getActiveDirections()
                // ids kept in the setting that belong to none of the known directions are preserved
                val inactiveSettingsIds: List<String> = settingIds.filter { activeDirectionId -> directionStorage.directions.none { it.uniqueId == activeDirectionId } }
                val directionIds: ArrayList<String> = ArrayList<String>(activeIds)
                directionIds.addAll(inactiveSettingsIds)
                newSettings[SettingKey.ACTIVE_DIRECTIONS] = directionIds
                activities.add(service.newActivityBuilder()
                    .set(EmployeeActivityType.ACTIVE_DIRECTIONS_CHANGED, activeDirections)
                    .build())
            }

            val activeDirections2 = viewModel.activeEmployees
            // The stored form is the employees' uniqueIds with the null "all" entry dropped, so
            // [null] maps to an empty list.
            val newSettings2 = activeDirections2?.mapNotNull({ e -> if (e == null) null else e.uniqueId })

            // Only "all" selected while storage still lists employees: save an empty list.
            // Selecting [null] when storage is already empty gives [] == [], so neither branch
            // records anything.
            if (activeDirections2 != null && activeDirections2.size == 1 && activeDirections2.firstOrNull() == null && settingStorage.getStringListSetting(SettingKey.ACTIVE_EMPLOYEES).isNotEmpty()) {
                activities.add(service.newActivityBuilder()
                    .set(EmployeeActivityType.CHANGED_SHOWING_EMPLOYEES, emptyList<Employee>())
                    .build())
                newSettings[SettingKey.ACTIVE_EMPLOYEES] = LinkedList<String>()
            } else if (activeDirections2 != null && newSettings2 != settingStorage.getStringListSetting(SettingKey.ACTIVE_EMPLOYEES)) {
                activities.add(service.newActivityBuilder()
                    .set(EmployeeActivityType.CHANGED_SHOWING_EMPLOYEES, activeDirections2)
                    .build())
                newSettings[SettingKey.ACTIVE_EMPLOYEES] = newSettings2!!
            }


            val status = viewModel.statusPreparationFilter
            var statusChanged = false
            // Unlike the other settings, this one is saved at once and its activity is scheduled
            // on its own, so it does not depend on newSettings being non-empty.
            if (status != null && ((settingStorage.getEnumListSetting(SettingKey.BILLS_SUMMARY_STATUS_PREPARATION_FILTER).let { it == null || it != status }))) {
                settingStorage.saveSetting(status, SettingKey.BILLS_SUMMARY_STATUS_PREPARATION_FILTER, true)
                statusChanged = true
                val es = service.newActivityBuilder()
                    .set(EmployeeActivityType.CHANGED_ORDERS_SUMMARY_STATUS_FILTER, status)
                    .build()

                service.scheduleSave(es)

            }


            val result: FilterApplyResult = run {
                if (newSettings.isNotEmpty()) {
                    val groups = LinkedList<SettingGroup>()
                    // Every value is saved first; then the groups of all changed keys are gathered
                    // to decide the side effects.
                    Stream.on(newSettings.entries).forEach { settingStorage.saveSetting(it.value, it.key, true) }
                    Stream.on(newSettings.entries).forEach { groups.addAll(it.key.groups) }
                    if (groups.contains(SettingGroup.SYNC)) {
                        settingStorage.eventBus.publishEvent(SyncTerminalEvent())
                    }
                    if (groups.contains(SettingGroup.CLEAR_CACHED_STATUS_CHANGE_MODE)) {
                        settingStorage.cachedStatusChangeMode = null
                    }

                    when {
                        groups.contains(SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE) -> settingStorage.scheduler.execute { settingStorage.billViewModelStorageProvider.get().load(true) }
                        groups.contains(SettingGroup.BILL_SHOWING_DEPEND_DELAY) -> settingStorage.scheduler.submitDelayed({ settingStorage.billViewModelStorageProvider.get().load(true) }, TaskService.TaskTag.REFRESH_BILL_VIEW_MODEL_STORAGE_AFTER_CHANGE_SETTING)
                    }

                    // Only the activities collected alongside newSettings are saved here, off the
                    // UI thread through the service scheduler.
                    service.scheduler.execute { service.saveActivities(activities) }
                    FilterApplyResult(true, statusChanged)
                } else FilterApplyResult(false, statusChanged)
            }
            activity.binding.filterSettingsDialog.visibility = GONE
            activity.updateFilterCounter()
            activity.updateFilterLabels()
            // If settings changed, the current bill list shows its loading indicator while the
            // reload runs. The direct bill reload below runs only when the status-preparation
            // filter is the sole change.
            if (result.changed) {
                val fragments = activity.getCurrentFragment()
                if (fragments is BillListFragment) {
                    val progressView = fragments.binding.progressView
                    if (progressView.visibility != VISIBLE) {
                        progressView.visibility = VISIBLE
                        fragments.binding.textViewProgress.setText(R.string.orders_loading_text)
                    }
                }

            } else if (result.statusPreparationChanged) {
                activity.homePresenter.billStorage.load(true)
            }
        }
        // The panel hides itself even when homeActivity is null and nothing was saved.
        visibility = GONE
    }

    /**
     * Opens the panel on a fresh copy of the stored filters, once the bills are loaded (ViewModelLoader).
     */
    fun show() {
        ViewModelLoader(this).run()
        visibility = View.VISIBLE
    }

    // Schedules the bill storage check half a second later.
    fun runDelayedBillStorageCheck() {
        binding.root.postDelayed(ViewModelLoader(this), 500L)
    }

    fun getStringRes(@StringRes id: Int): String {
        return context.getString(id)
    }

    /**
     * Mutable snapshot of the filters that the dialog edits. The two direction lists are changed
     * in place by the adapter callbacks, and a showingTime of 0 is the "all bills" choice.
     */
    class FilterState(
        var sortBy: BillDisplayOrder,
        var statusDisplay: BillStatusDisplayType,
        var showingTime: Int,
        val activeDirections: ArrayList<Direction>,
        val allDirections: ArrayList<Direction>,
        var inactiveDirectionsShown: Boolean,
        var executionFilterEnabled: Boolean,
        var executionFilterDays: Int,
        val activeStatusPreparations: List<OrderStatus>?,
        val statusPreparationFilter: List<OrderStatus>?
    ) {
        /**
         * Both employee lists stay null until loaded, and bindEmployees shows progress until then.
         * A null element in either list stands for "all employees".
         */
        var activeEmployees: MutableList<Employee?>? = null
        var allEmployees: ArrayList<Employee?>? = null


    }


    /**
     * changed is true when any setting in newSettings was saved; statusPreparationChanged reports
     * the separately saved status filter.
     */
    class FilterApplyResult(val changed: Boolean, val statusPreparationChanged: Boolean)

    /**
     * Each row is a Pair of option value and label; the binder shows the label and picks the
     * active or inactive background, and a tap passes only the value to onItemClick. A null map
     * starts the adapter with no items.
     */
    class FilterOptionAdapter<I>(
        onItemClick: (I) -> Unit,
        map: Map<I, String>?
    ) : SimpleAdapter<FilterSettingItemViewBinding, Pair<I, String>>(FilterSettingItemViewBinding::class,
        { binding: FilterSettingItemViewBinding, item: Pair<I, String>, isSelected: Boolean ->
            binding.root.text = item.second
            binding.root.setBackgroundResource(if (isSelected) R.drawable.item_active_filter_bg else R.drawable.item_inactive_filter_bg)
        },
        {
            onItemClick(it.first)
        },
        map?.map { Pair(it.key, it.value) }) {

        // Multi-selection by value: each value is matched to its current Pair, and values with no
        // matching item are skipped.
        fun setSelectedItems(selectedItems: List<I>) {
            val sItems = selectedItems.map { findItem(it) }.filterNotNull()
            this.selectedItems.clear()
            this.selectedItems.addAll(sItems)
            refreshViews()
        }

        // Single selection: a value with no matching item clears the highlight entirely. A null
        // argument can still match a null key, as in the employee list.
        fun selectItem(item: I?) {
            val selectedItem = findItem(item)
            if (selectedItem != null) {
                selectedItems.clear()
                selectedItems.add(selectedItem)
                refreshViews()
            } else {
                selectedItems.clear()
                refreshViews()
            }
        }

        // Linear search by equals on the value; with duplicate keys the first one wins.
        private fun findItem(item: I?): Pair<I, String>? {
            return items.firstOrNull { it.first == item }
        }


    }

}
