/*
 * Shows a kitchen display's bill filter panel as an overlay and edits a mutable FilterState that
 * comes from an injected presenter. Five FilterSelectAdapter lists, two switches and a plus/minus
 * day picker write straight into viewModel when tapped. bindFilters must run before any
 * interaction, because every click handler reads the lateinit viewModel. If the presenter is still
 * loading, the view polls and rebinds with a fresh state. Closing the panel passes the edited
 * state through presenter.applyFilters and hands the result to the registered FiltersCallback.
 */
package com.eldevex.kds.app.ui.home.dialog

import adapter.BaseSelectAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import base.KitchenListener
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.FilterSettingItemViewBinding
import com.eldevex.kds.app.databinding.FiltersDialogBinding
import com.eldevex.kds.domain.model.Direction
import com.eldevex.kds.domain.model.Employee
import javax.inject.Inject
import kotlin.math.max
import model.BillSortBy
import model.BillStatusDisplayType
import model.ClosingMode
import model.StatusPreparationType
import util.ColorUtils
import util.ResourceUtils

class FiltersSettingsDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), KitchenListener {
    @Inject
    lateinit var presenter: FiltersPresenter

    private var filtersCallback: FiltersCallback? = null
    /**
     * Assigned only in bindFilters and waitForPresenter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FilterState
    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    private val binding = FiltersDialogBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var billSortByAdapter: FilterSelectAdapter<BillSortBy>
    private lateinit var billStatusDisplayAdapter: FilterSelectAdapter<BillStatusDisplayType>
    private lateinit var billShowingTimeAdapter: FilterSelectAdapter<Int>
    private lateinit var activeDirectionAdapter: FilterSelectAdapter<Direction>
    private lateinit var activeEmployeeAdapter: FilterSelectAdapter<Employee?>


    init {
        // Injection has to come before attachView, since presenter is lateinit and is empty until
        // inject runs.
        GoPOSKDSApplication.get()
            .appComponent()
            .inject(this)
        presenter.attachView(this)
        // The click lambdas refer to the adapter they are passed into; this works only because
        // they run on a tap, after the assignment finishes.
        billSortByAdapter = FilterSelectAdapter<BillSortBy>(
            onClickItemListener = { item ->
                viewModel.billSortBy = item
                billSortByAdapter.selectItem(item)
            }, initialList = listOf(
                BillSortBy.BILL_CREATION_DATE,
                BillSortBy.BILL_EXECUTION_DATE,
                BillSortBy.ITEM_CREATION_DATE,
            ).associateWith {
                // The resource name is built from each value's toString(), so renaming a
                // BillSortBy value needs a matching string resource.
                ResourceUtils.getStringResourceByName(
                    "modules_order_filter_field_sortBy_choices_${it}_long",
                    GoPOSKDSApplication.getAppContext()
                )
            },
        )
        // mapOf keeps insertion order, so the list shows opened, then closed, then all bills.
        billStatusDisplayAdapter = FilterSelectAdapter<BillStatusDisplayType>(
            onClickItemListener = { item ->
                viewModel.billStatusDisplayType = item
                billStatusDisplayAdapter.selectItem(item)
            }, initialList = mapOf(
                BillStatusDisplayType.OPENED_BILLS to getString(R.string.bill_status_display_type_option_2),
                BillStatusDisplayType.CLOSED_BILLS to getString(R.string.bill_status_display_type_option_1),
                BillStatusDisplayType.ALL_BILLS to getString(R.string.bill_status_display_type_option_0),
            )
        )
        // Key 0 is the "all" choice and is listed last, after 30, 60, 90 and 120.
        billShowingTimeAdapter = FilterSelectAdapter(
            onClickItemListener = { item ->
                viewModel.billShowingTime = item
                billShowingTimeAdapter.selectItem(item)
            }, initialList = mapOf(
                30 to context.getString(R.string.filter_time_format, 30),
                60 to context.getString(R.string.filter_time_format, 60),
                90 to context.getString(R.string.filter_time_format, 90),
                120 to context.getString(R.string.filter_time_format, 120),
                0 to context.getString(R.string.filter_time_format_all),
            )
        )
        // Built with no items; bindViewModel fills it from viewModel.direction.
        activeDirectionAdapter = FilterSelectAdapter<Direction>(
            onClickItemListener = { item ->
                if (viewModel.activeDirection.contains(item)) {
                    viewModel.activeDirection.remove(item)
                } else {
                    viewModel.activeDirection.add(item)
                }
                // At least one direction always stays active
                if (viewModel.activeDirection.isEmpty()) {
                    // Restores every direction, not only the one just tapped. For example, with
                    // active [A], tapping A empties the list, which refills to all directions.
                    viewModel.activeDirection.addAll(viewModel.direction)
                }
                activeDirectionAdapter.selectItems(viewModel.activeDirection)
                updateDirectionSwitch()
            },
        )
        // Toggles employees in the shared viewModel.activeEmployees list; taps are ignored while
        // that list is null.
        activeEmployeeAdapter = FilterSelectAdapter(
            onClickItemListener = { item: Employee? ->
                val employeesList = viewModel.activeEmployees
                if (employeesList != null) {
                    // A null entry stands for "any employee"
                    if (item == null) {
                        // Choosing "any" discards every specific employee pick.
                        employeesList.clear()
                        employeesList.add(null)
                    } else {
                        if (employeesList.contains(item)) {
                            employeesList.remove(item)
                        } else {
                            employeesList.add(item)
                        }
                        // Example: [null], tap Bob → [null, Bob] → null removed → [Bob]. Tap Bob
                        // again → [] → [null].
                        if (employeesList.size == 0) {
                            employeesList.add(null)
                        } else {
                            employeesList.remove(null)
                        }
                    }
                    viewModel.activeEmployees = employeesList
                    activeEmployeeAdapter.selectItems(employeesList)
                }
            }
        )
        binding.billSortByList.adapter = billSortByAdapter
        binding.billStatusDisplayTypeList.adapter = billStatusDisplayAdapter
        binding.billShowingTimeList.adapter = billShowingTimeAdapter
        binding.activeDirectionList.adapter = activeDirectionAdapter
        binding.activeEmployeeList.adapter = activeEmployeeAdapter

        // Text that isn't a number resets to 1. Because the field was just set to digits, the
        // toInt below can't fail.
        binding.pickerPlusButton.setOnClickListener {
            binding.executionDateFilterInput.text.toString().toIntOrNull()?.let {
                binding.executionDateFilterInput.setText((it + 1).toString())
            } ?: binding.executionDateFilterInput.setText("1")
            viewModel.executionAtFilter = binding.executionDateFilterInput.text.toString().toInt()
        }
        binding.pickerMinusButton.setOnClickListener {
            binding.executionDateFilterInput.text.toString().toIntOrNull()?.let {
                // Clamped at 1: a value of 1 stays 1, and 5 becomes 4.
                binding.executionDateFilterInput.setText(max(1, it - 1).toString())
            } ?: binding.executionDateFilterInput.setText("1")
            viewModel.executionAtFilter = binding.executionDateFilterInput.text.toString().toInt()
        }
        binding.inactiveDirectionSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.showInactiveDirections = isChecked
        }
        // When bindViewModel sets isChecked from the state, the state already matches, so
        // isUserAction is false and nothing scrolls. A real tap differs from the state and scrolls
        // the newly shown section into view.
        binding.executionDateFilterSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            val isUserAction = viewModel.executionFilterEnable != isChecked
            viewModel.executionFilterEnable = isChecked
            updateExecutionDateFilter(isUserAction)
        }
        binding.billsSummaryStatusPreparationFilterView.setStatusPreparationPickListener(
            object : BillsSummaryStatusPreparationFilterView.OnPickListener {
                override fun onSelectionChanged(
                    statusPreparationType: StatusPreparationType,
                    isSelected: Boolean
                ) {
                    presenter.onStatusPreparationChanged(viewModel, statusPreparationType, isSelected)
                }
            })
        binding.closeIcon.setOnClickListener {
            closeDialog()
        }
        binding.backgroundContainer.setOnClickListener {
            closeDialog()
        }
    }

    private fun updateExecutionDateFilter(swipeToBottom: Boolean) {
        if (viewModel.executionFilterEnable) {
            binding.executionDateFilterInfoLabel.text =
                getString(R.string.filter_execution_date_active_info)
            binding.executionDateFilterEnabledContainer.visibility = View.VISIBLE
            if (swipeToBottom) {
                // Posted so the scroll runs after layout, once the newly visible container has a
                // measured bottom.
                binding.scrollView.post {
                    binding.scrollView.scrollTo(0, binding.executionDateFilterEnabledContainer.bottom)
                }
            }
        } else {
            binding.executionDateFilterInfoLabel.text =
                getString(R.string.filter_execution_date_inactive_info)
            binding.executionDateFilterEnabledContainer.visibility = View.GONE
        }
    }
    /**
     * Enables the "show inactive" switch only when some directions are inactive. Only the list
     * sizes are compared.
     */
    private fun updateDirectionSwitch() {
        val context = context ?: return
        if (viewModel.direction.size != viewModel.activeDirection.size) {
            binding.inactiveDirectionSwitch.setTextColor(
                ColorUtils.getColor(
                    context,
                    R.color.label_color
                )
            )
            binding.inactiveDirectionSwitch.isEnabled = true
        } else {
            binding.inactiveDirectionSwitch.isEnabled = false
            binding.inactiveDirectionSwitch.setTextColor(
                ColorUtils.getColor(
                    context,
                    R.color.inactive_label_color
                )
            )
        }
    }
    private fun bindViewModel() {
        // With closing disabled, the status section is hidden and its selection is not refreshed.
        if (presenter.getDisplayMode() == ClosingMode.CLOSING_DISABLED) {
            binding.billStatusDisplayTypeContainer.visibility = View.GONE
        } else {
            binding.billStatusDisplayTypeContainer.visibility = View.VISIBLE
            billStatusDisplayAdapter.selectItem(viewModel.billStatusDisplayType)
        }
        billSortByAdapter.selectItem(viewModel.billSortBy)
        billShowingTimeAdapter.selectItem(viewModel.billShowingTime)
        // Directions are labelled by their name.
        activeDirectionAdapter.setItems(viewModel.direction.map { it to it.name })
        activeDirectionAdapter.selectItems(viewModel.activeDirection)
        binding.inactiveDirectionSwitch.isChecked = viewModel.showInactiveDirections
        updateDirectionSwitch()
        binding.executionDateFilterSwitch.isChecked = viewModel.executionFilterEnable
        binding.executionDateFilterInput.setText(viewModel.executionAtFilter.toString())
        updateExecutionDateFilter(false)
        updateActiveEmployees()
        updateStatusPreparationFilter()
    }

    /**
     * Shows a spinner until both the active and the offered employee lists are known. A null entry
     * is labelled with the "any" string.
     */
    private fun updateActiveEmployees() {
        val activeEmployees = viewModel.activeEmployees
        val employeesToShow = viewModel.employeesWithBill
        if (activeEmployees != null && employeesToShow != null) {
            binding.activeEmployeeProgress.visibility = View.GONE
            binding.activeEmployeeList.visibility = View.VISIBLE
            activeEmployeeAdapter.setItems(employeesToShow.map {
                it to if (it == null) getString(R.string.filter_any) else it.fullName
            })
            activeEmployeeAdapter.selectItems(activeEmployees)
        } else {
            binding.activeEmployeeProgress.visibility = View.VISIBLE
            binding.activeEmployeeList.visibility = View.GONE
        }
    }

    // Polls every 500 ms until the presenter has finished loading, then binds its state
    private fun waitForPresenter() {
        // While loading, this re-posts itself, so each call starts a 500 ms wait.
        binding.root.postDelayed({
            if (presenter.isLoading()) {
                binding.progressBar.visibility = View.VISIBLE
                waitForPresenter()
            } else {
                binding.progressBar.visibility = View.GONE
                // Edits made on the old state are dropped, except the employee lists, which are
                // carried over when the new state lacks them. This way data given to setEmployees
                // during loading survives.
                val previous = viewModel
                viewModel = presenter.createViewModel().also {
                    it.activeEmployees = it.activeEmployees ?: previous.activeEmployees
                    it.employeesWithBill = it.employeesWithBill ?: previous.employeesWithBill
                }
                bindViewModel()
            }
        }, 500L)
    }

    /**
     * The section is shown only when filter options exist. In that case activeStatusPreparation
     * must also be non-null, or the !! throws.
     */
    fun updateStatusPreparationFilter() {
        viewModel.billsSummaryStatusPreparationFilters?.let { statusPreparations ->
            binding.billsSummaryStatusPreparationFilterContainer.visibility = View.VISIBLE
            binding.billsSummaryStatusPreparationFilterView.setActiveStatusPreparations(viewModel.activeStatusPreparation!!)
            binding.billsSummaryStatusPreparationFilterView.setStatusPreparations(
                statusPreparations
            )
        } ?: let {
            binding.billsSummaryStatusPreparationFilterContainer.visibility = View.GONE
        }
    }

    fun closeDialog() {
        // With no callback, the safe call skips the whole call, including presenter.applyFilters.
        filtersCallback?.onFiltersChanged(presenter.applyFilters(viewModel))
        visibility = View.GONE
    }

    override fun onKitchensChanged(
        kitchenList: List<Direction>,
        kdsDirectionNames: Map<String, String>,
        selectedKitchen: List<Direction>
    ) {
    }

    /**
     * The lists are stored by reference; later taps mutate activeEmployees in place.
     */
    fun setEmployees(
        activeEmployees: MutableList<Employee?>,
        employeesToShow: List<Employee?>
    ) {
        viewModel.activeEmployees = activeEmployees
        viewModel.employeesWithBill = employeesToShow
        updateActiveEmployees()
    }

    /**
     * Even while loading, a state is created and bound at once, so the handlers have one. The poll
     * replaces it when loading ends.
     */
    fun bindFilters(
        filtersCallback: FiltersCallback
    ) {
        this.filtersCallback = filtersCallback
        if (presenter.isLoading()) {
            binding.progressBar.visibility = View.VISIBLE
            waitForPresenter()
        }
        viewModel = presenter.createViewModel()
        bindViewModel()
    }

    /**
     * Reports separately whether the bill filters and the order-summary filters changed.
     */
    class FilterChangeResult(
        val billsFilterChanged: Boolean,
        val orderSummaryFilterChanged: Boolean
    )

    interface FiltersCallback {
        fun onFiltersChanged(
            filterDataChangedResult: FilterChangeResult
        )
    }

    /**
     * Mutable filter state edited by the panel. direction holds every direction that is offered,
     * and activeDirection holds the selected subset. A null entry in activeEmployees stands for
     * "any employee".
     */
    class FilterState(
        var billSortBy: BillSortBy,
        var billStatusDisplayType: BillStatusDisplayType,
        var billShowingTime: Int,
        var activeDirection: MutableList<Direction>,
        val direction: List<Direction>,
        var showInactiveDirections: Boolean,
        var executionFilterEnable: Boolean,
        var executionAtFilter: Int, var activeEmployees: MutableList<Employee?>?,
        var employeesWithBill: List<Employee?>?,
        val activeStatusPreparation: List<StatusPreparationType>?,
        val billsSummaryStatusPreparationFilters: List<StatusPreparationType>?
    )

    /**
     * Each row holds a value paired with its label. A tap forwards only the value to
     * onClickItemListener.
     */
    class FilterSelectAdapter<I>(
        onClickItemListener: (item: I) -> Unit,
        initialList: Map<I, String>? = null,
    ) : BaseSelectAdapter<FilterSettingItemViewBinding, Pair<I, String>>(
        FilterSettingItemViewBinding::class,
        { itemBinding, item, isSelected ->
            itemBinding.root.text = item.second
            /**
             * Selection is shown only through the row's border drawable.
             */
            itemBinding.root.setBackgroundResource(
                if (isSelected) R.drawable.element_border_selected else R.drawable.element_border
            )
        },
        { onClickItemListener(it.first) },
        initialList?.map { it.key to it.value }
    ) {
        // Matches by equals on the value; if nothing matches, the selection is cleared.
        fun selectItem(selectedItem: I) {
            items.firstOrNull { it.first == selectedItem }?.let {
                setSelectedItem(it)
            } ?: setSelectedItem(null)
        }

        // Values that are not in the current items are silently dropped.
        fun selectItems(selectedItems: List<I>) {
            setSelectedItems(selectedItems.map { selectedItem ->
                items.firstOrNull { it.first == selectedItem }
            }.filterNotNull())
        }
    }

    /**
     * Resolves KitchenListener string lookups through this view's context.
     */
    override fun getString(stringRes: Int): String {
        return context.getString(stringRes)
    }
}
