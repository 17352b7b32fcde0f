/*
 * Runs a settings screen built from six sections, inflated off the main thread one at a time and
 * chained through onInflateFinished in the order part 1, 3, 4, 5, 6, 2. Each section is appended
 * to one container and bound, then given listeners. Most listeners write a choice into the
 * presenter's storage, often logging an employee activity first, and then ask the presenter to
 * push stored state back into the views. The presenter is injected in onCreateView and holds this
 * fragment as its view, and listeners reach the fragment again through settingsPresenter.view. A
 * bill preview built from sample data is redrawn when a display option changes. onInvisible reruns
 * the full refresh only after bindingsReady is set.
 */
package app.listeners

import adapters.PrinterAdapter as PrinterDropDownAdapter
import adapters.OrderStatusAdapter as StatusDropDownAdapter
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import app.kds.ui.BaseFragment
import app.kds.ui.ResponseObserver as DirectionsObserver
import app.kds.ui.ItemsListener as DirectionsView
import com.eldevex.common_ui.view.widget.TextView
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.BillBillItemBinding
import com.eldevex.kds.app.databinding.SettingSettingPart1Binding
import com.eldevex.kds.app.databinding.SettingSettingPart2Binding
import com.eldevex.kds.app.databinding.SettingSettingPart3Binding
import com.eldevex.kds.app.databinding.SettingSettingPart4Binding
import com.eldevex.kds.app.databinding.SettingSettingPart5Binding
import com.eldevex.kds.app.databinding.SettingSettingPart6Binding
import com.eldevex.kds.app.databinding.SettingsSettingsFragmentBinding
import com.eldevex.kds.app.service.InflaterService
import com.eldevex.kds.app.ui.bill.adapter.BillListener as BillActionListener
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder as BillViewHolder
import com.eldevex.kds.app.ui.bill.view.bill.BillItemCallback
import com.eldevex.kds.domain.model.device.DeviceInterface
import com.eldevex.kds.domain.model.billShowingFilter.BillShowingFilterType
import com.eldevex.kds.app.ui.common.StatusPreparationChangeRangeView
import com.eldevex.kds.app.ui.home.HomeActivity
import com.eldevex.kds.app.ui.settings.view.OrderChangeNotificationSoundView
import com.eldevex.kds.domain.model.Direction
import com.eldevex.kds.domain.model.EmployeeActivityType
import com.eldevex.kds.domain.model.PosTerminal
import com.eldevex.kds.domain.model.TerminalInfo
import com.eldevex.kds.domain.model.billShowingFilter.BillShowingFilterType as BillLineSort
import com.eldevex.kds.domain.model.billShowingFilter.BillShowingFilter as BillShowingMode
import com.eldevex.kds.domain.model.device.Printer
import com.eldevex.kds.domain.model.statusChangeMode.NumericStatusRange as NumericRange
import com.eldevex.kds.domain.model.statusChangeMode.RestaurantStatusRange as RestaurantMode
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeModeType
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode as StatusChangeModes
import com.eldevex.kds.domain.viewModel.BillLineGroup
import com.eldevex.kds.domain.viewModel.BillViewModel
import com.eldevex.kds.domain.viewModel.KdsItemViewModel as InfoViewModel
import settings.ImportSource as DataSyncMode
import settings.SettingKey
import app.ui.autocomplete.SpinnerHelper as DropDown
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as AsyncViewInflater
import app.kds.order.BillLayoutShowingMode as BillsLayout
import app.kds.order.BillClosingType as ClosingBillMode
import app.kds.order.OrderStatus as PreparationStatus
import app.kds.order.SoundNotificationMode
import preview.PreviewBills
import app.printing.device.DeviceSearchScreen as PrinterSettingsFragment
import app.common.StringUtils as Strings
import app.usecase.AppVersionUseCase as CheckNewVersionUseCase
import app.listeners.SettingsVersionCheckObserver as NewVersionObserver
import app.functional.DateUtils as DateTimes
import app.kds.ui.BaseActivity
import dialog.NewVersionDialog
import app.core.ResultCallback
import app.functional.DateUtils as TimeFormat
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale
import javax.inject.Inject

/**
 * Serves as the presenter's view and as the listener for every async inflation it starts, so
 * onInflateFinished is the one place where each section is bound and wired.
 */
class SettingsFragment : BaseFragment(), DirectionsView, AsyncViewInflater.OnInflateFinishedListener {
    /**
     * Root binding. Its asyncLayoutContainer receives each section in the order the inflations
     * finish, which the chain fixes at part 1, 3, 4, 5, 6, 2.
     */
    private lateinit var binding: SettingsSettingsFragmentBinding
    /**
     * Section bindings are assigned only inside onInflateFinished. Reading one before its layout
     * has arrived throws UninitializedPropertyAccessException, so any method that touches a
     * section binding must not run before that section has been bound.
     */
    lateinit var bindingSetting1: SettingSettingPart1Binding
    lateinit var bindingSetting2: SettingSettingPart2Binding
    lateinit var bindingSetting3: SettingSettingPart3Binding
    lateinit var bindingSetting4: SettingSettingPart4Binding
    lateinit var bindingSetting5: SettingSettingPart5Binding
    lateinit var bindingSetting6: SettingSettingPart6Binding
    /**
     * Created in onCreateView and used by inflateLayout for every section of the chain.
     */
    private lateinit var asyncLayoutInflater: AsyncViewInflater
    /**
     * Set true at the end of the part 6 branch and never reset here; onInvisible does nothing
     * until then. Part 2 is requested from that same branch, so its inflation can still be pending
     * when the flag turns true.
     */
    private var bindingsReady = false

    // tint
    private var checkedColor: Int = 0
    /**
     * Both colors are resolved once in onCreateView and only feed radioTintList.
     */
    private var uncheckedColor: Int = 0
    /**
     * Null until onCreateView builds it. applyRadioTint assigns whatever this holds, so a call
     * made earlier would give the button a null tint list.
     */
    private var radioTintList: ColorStateList? = null

    /**
     * Injected in onCreateView before any other use. It is also stored as the base fragment's
     * presenter and is given this fragment as its view.
     */
    @Inject
    lateinit var settingsPresenter: SettingsPresenter
    /**
     * A plain public Java field. While it is true, the closing-bill radio group in part 5 ignores
     * check changes, so code that changes that group can keep the change from being saved back
     * through setBillClosingType.
     */
    @JvmField var suppressRadioListener = false

    /**
     * Both dropdown adapters are created in onCreateView with callbacks that save the selection.
     * They are attached to part 2's dropdowns only when that section binds.
     */
    lateinit var orderPrintoutStatusAdapter: StatusDropDownAdapter
    lateinit var orderPrintoutPrinterAdapter: PrinterDropDownAdapter

    /**
     * The preview holder is created in the part 4 branch. setBillShowingMode dereferences it, so
     * that method must not run before part 4 is bound.
     */
    lateinit var billViewHolder: BillViewHolder
    /**
     * Injected and handed to the preview BillViewHolder when part 4 is built.
     */
    @Inject
    lateinit var inflaterService: InflaterService

    /**
     * Rebuilds the sample bill preview for the given display options and binds it into
     * billViewHolder. A new BillViewModel is built on every call rather than changing the one
     * already bound, and filterActive is passed to it unchanged.
     */
    fun setBillShowingMode(billShowingMode: BillShowingMode, filterActive: Boolean) {
        // Sample lines come from PreviewBills, with a chef status change mode that allows every
        // PreparationStatus value and manual closing. This keeps the preview independent of the
        // terminal's stored status settings.
        val previewBill = BillViewModel(
            PreviewBills.create(context),
            billShowingMode,
            null,
            null,
            StatusChangeModes.createChefStatusChangeMode(listOf(*PreparationStatus.values()), false, false, false, ClosingBillMode.MANUALLY),
            filterActive
        )
        // Only the first InfoViewModel line is used. When showSection12 is on the sample must
        // contain such a line, because casting the null result of firstOrNull throws.
        val infoLine = previewBill.items.firstOrNull { it is InfoViewModel }
        // The sample direction text is written only when section 12 is shown. With the section
        // off, the direction field stays as PreviewBills created it.
        if (billShowingMode.showSection12) {
            (infoLine as InfoViewModel).direction = getString(R.string.sample_bill_direction)
        }
        billViewHolder.bindBill(previewBill, false, false)
    }

    /**
     * Rebuilds the active-direction chips in part 5 from scratch. Each id in activeDirections is
     * looked up in uniqueDirections and becomes one styled TextView tagged with that direction's
     * uniqueId. bindingSetting5 must be bound.
     */
    override fun onItemsChanged(uniqueDirections: LinkedList<*>, activeDirections: ArrayList<*>) {
        // Both branches clear the container, so an empty activeDirections list leaves no chips at
        // all.
        if (activeDirections.isNotEmpty()) {
            bindingSetting5.activeDirectionsContainer.removeAllViews()
            // Chips follow the order of activeDirections, not that of uniqueDirections. Example:
            // active ids b then a, with both directions present, give the chip for b first and
            // then the chip for a.
            for (i in 0 until activeDirections.size) {
                // Each chip gets fresh LayoutParams carrying a start margin, so chips sit apart
                // inside the container.
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.marginStart = resources.getDimension(R.dimen.m).toInt()
                val textView = TextView(requireContext())
                // COMPLEX_UNIT_PX is used because getDimension has already converted the resource
                // to pixels; a unit such as SP would scale it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ft))
                textView.setTextColor(ContextCompat.getColor(GoPOSKDSApplication.getAppContext(), R.color.color_white_3))
                // Padding is symmetric: the same horizontal value on both sides and the same
                // vertical value on top and bottom, all converted to whole pixels.
                textView.setPadding(resources.getDimension(R.dimen.xxxl).toInt(), resources.getDimension(R.dimen.ml).toInt(), resources.getDimension(R.dimen.xxxl).toInt(), resources.getDimension(R.dimen.ml).toInt())
                // The active directions come as uids (DirectionStorage.getActiveDirectionIds).
                val direction = uniqueDirections.firstOrNull { (it as Direction).uniqueId == activeDirections[i] } as Direction? ?: continue
                textView.text = direction.name
                textView.background = ContextCompat.getDrawable(requireContext(), R.drawable.co)
                textView.layoutParams = params
                // The view tag holds the direction's uniqueId, so a chip can be matched back to
                // its direction without reading its text.
                textView.tag = direction.uniqueId
                bindingSetting5.activeDirectionsContainer.addView(textView)
            }
        } else {
            bindingSetting5.activeDirectionsContainer.removeAllViews()
        }
    }

    /**
     * Shows or hides the P2P master panel of part 2 by sync mode. For the two P2P-type modes it
     * fills in the master terminal's name, IP address and four timestamps, then picks a connected
     * or waiting state.
     */
    fun updateP2pSyncStatus(p2pTerminal: PosTerminal?, actualDataSyncMode: DataSyncMode, isMaster: Boolean) {
        // OFF and REMOTE_SERVER hide the panel whatever p2pTerminal holds, so stale terminal data
        // is never shown in those modes.
        when (actualDataSyncMode) {
            DataSyncMode.OFF,
            DataSyncMode.REMOTE_SERVER -> {
                bindingSetting2.p2pSyncLayout.apply {
                    terminalMasterContainer.visibility = View.GONE
                }
            }
            DataSyncMode.ENABLED_IF_MASTER_SET,
            DataSyncMode.P2P -> {
                // A null terminal in a P2P-type mode also hides the panel, through the run branch
                // below.
                p2pTerminal?.let { terminal ->
                    bindingSetting2.p2pSyncLayout.apply {
                        terminalMasterName.text = terminal.terminalName
                        // An empty address shows the no_data text lowercased with Locale.ROOT, so
                        // the result does not depend on the device language.
                        terminalMasterIp.text = if (Strings.isNotEmpty(terminal.ipAddress)) terminal.ipAddress else getString(R.string.no_data).lowercase(Locale.ROOT)
                        val last = terminal.lastImportDate
                        // Each timestamp is formatted against a freshly read DateTimes.now(), and
                        // a null date falls back to the same lowercased no_data text.
                        terminalMasterLastSyncTime.text = last?.let { TimeFormat.formatTimeSecLength(it, DateTimes.now()) } ?: getString(R.string.no_data).lowercase(Locale.ROOT)
                        val sentDiscoveryDate = terminal.lastDiscoverySendDate
                        terminalMasterLastSendDiscoveryLabel.text = sentDiscoveryDate?.let { TimeFormat.formatTimeSecLength(it, DateTimes.now()) } ?: getString(R.string.no_data).lowercase(Locale.ROOT)
                        val receiveDiscoveryDate = terminal.lastDiscoveryReceiveDate
                        terminalMasterLastReceiveDiscoveryLabel.text = receiveDiscoveryDate?.let { TimeFormat.formatTimeSecLength(it, DateTimes.now()) } ?: getString(R.string.no_data).lowercase(Locale.ROOT)
                        val sentBroadcastDate = terminal.lastBroadcastDiscoveryDate
                        terminalMasterLastSendBroadcastLabel.text = sentBroadcastDate?.let { TimeFormat.formatTimeSecLength(it, DateTimes.now()) } ?: getString(R.string.no_data).lowercase(Locale.ROOT)

                        // Connected requires all of these: a sent discovery and a received
                        // discovery, both later than one minute ago, and isMaster true. Example:
                        // sent 20 s ago and received 70 s ago gives waiting; both within 60 s but
                        // isMaster false also gives waiting.
                        if (sentDiscoveryDate != null
                            && sentDiscoveryDate.time > DateTimes.nowMinusMinutes(1).time
                            && receiveDiscoveryDate != null
                            && receiveDiscoveryDate.time > DateTimes.nowMinusMinutes(1).time
                            && isMaster) {
                            // Background and status text always change together, so the two states
                            // cannot get mixed.
                            terminalMasterContainer.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bk)
                            statusText.text = getString(R.string.p2p_status_connected)
                        } else {
                            terminalMasterContainer.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bl)
                            statusText.text = getString(R.string.p2p_status_waiting)
                        }
                        // The panel is made visible only after its text and background are set.
                        terminalMasterContainer.visibility = View.VISIBLE
                    }
                } ?: run {
                    bindingSetting2.p2pSyncLayout.apply {
                        terminalMasterContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Fills part 1's identity labels from the connection manager's terminal. It needs
     * bindingSetting1 and runs again from onInvisible through the presenter's view.
     */
    fun bindTerminalInfo() {
        val deviceConfig: TerminalInfo = settingsPresenter.connectionManager.getTerminal()
        // The id is shown with the priority in parentheses. Example: uniqueId K7 with priority 3
        // shows as K7 (3).
        bindingSetting1.terminalUniqueIdLabel.text = "${deviceConfig.uniqueId} (${deviceConfig.priority})"
        // The version label is a fixed literal. It is not read from the terminal object.
        bindingSetting1.versionLabel.text = "1.2.7.40"
        bindingSetting1.nameLabel.text = deviceConfig.name
    }

    /**
     * Injects dependencies and links presenter and view, then prepares the tint list and the
     * dropdown adapters that the branches of onInflateFinished rely on, and returns the root. No
     * section exists yet at this point.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsSettingsFragmentBinding.inflate(inflater, container, false)
        (requireActivity().application as GoPOSKDSApplication).component.inject(this)
        // The injection just above must run first, because these lines read the lateinit
        // settingsPresenter.
        presenter = settingsPresenter
        settingsPresenter.view = this
        checkedColor = ContextCompat.getColor(requireActivity(), R.color.color_blue_5)
        ContextCompat.getColor(requireActivity(), R.color.settings_radio_disabled)
        ContextCompat.getColor(requireActivity(), R.color.color_grey_15)
        uncheckedColor = ContextCompat.getColor(requireActivity(), R.color.color_white_3)
        // The unchecked row comes first because a ColorStateList returns the color of the first
        // row whose states match. A checked button fails -state_checked, falls through to the
        // second row and gets checkedColor.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(uncheckedColor, checkedColor)
        radioTintList = ColorStateList(states, colors)
        // A single inflater serves the whole chain of sections.
        asyncLayoutInflater = AsyncViewInflater(requireContext())
        // The adapter's callback saves the status and reselects it in part 2's dropdown. The apply
        // block gives the adapter one drawable for each of its five status icon properties.
        orderPrintoutStatusAdapter = StatusDropDownAdapter(requireContext()) { status ->
            onOrderPrintoutStatusSelected(status)
        }.apply {
            newIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ctc_status_ordered)
            inProgressIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ctc_status_cooked)
            readyIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ctc_status_done)
            packedIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ctc_status_closed)
            receivedIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ctc_status_accepted)
        }
        // A null printer from this callback clears the stored printer id and hides the edit
        // button.
        orderPrintoutPrinterAdapter = PrinterDropDownAdapter(requireContext()) { printer ->
            onOrderPrintoutPrinterSelected(printer)
        }
        return binding.root
    }

    /**
     * Saves the chosen status under ORDER_PRINTOUT_STATUS_PREPARATION, then shows it in the
     * dropdown, matched by value. It reads bindingSetting2, so it must only be reached after part
     * 2 is bound.
     */
    private fun onOrderPrintoutStatusSelected(status: PreparationStatus) {
        settingsPresenter.storage.put(status, SettingKey.ORDER_PRINTOUT_STATUS_PREPARATION, true)
        bindingSetting2.orderPrintoutStatusDropDown.setSelectedItem(status, DropDown.SelectBy.VALUE, false)
    }

    /**
     * Saves the printer's uniqueId, or null to clear the choice, then syncs the dropdown and the
     * edit button with it.
     */
    private fun onOrderPrintoutPrinterSelected(printer: Printer?) {
        settingsPresenter.storage.apply {
            if (printer == null) {
                // The explicit String type argument is needed because a bare null leaves put
                // nothing to infer its type from.
                put<String>(null, SettingKey.ORDER_PRINTOUT_PRINTER_UID, true)
            } else {
                put(printer.uniqueId, SettingKey.ORDER_PRINTOUT_PRINTER_UID, true)
            }
        }
        bindingSetting2.orderPrintoutPrinterDropDown.setSelectedItem(printer, DropDown.SelectBy.VALUE, false)
        // The edit button is shown only while a printer is selected, so it goes with the null
        // check in its click listener.
        bindingSetting2.editPrinterButton.visibility = if (printer == null) View.GONE else View.VISIBLE
    }

    /**
     * Starts the inflation chain with part 1. Every later section is requested from the branch of
     * the section before it in onInflateFinished.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateLayout(R.layout.setting_setting_part_1)
    }

    /**
     * Refreshes every section from storage and reruns the version check and the directions load,
     * but only once bindingsReady is set. Before that, the inflation chain is still binding
     * sections, so nothing is done.
     */
    override fun onInvisible() {
        if (bindingsReady) {
            // Inside apply, view, model and taskExecutor are the presenter's own members, and both
            // observers are built on the presenter, not on this fragment.
            settingsPresenter.apply {
                executeUseCase(taskExecutor, CheckNewVersionUseCase.VersionRequest(0), NewVersionObserver(this))
                view.bindTerminalInfo()
                updatePrinterSettings()
                updateBillSizeSettings()
                updateBillShowingSettings()
                updateBillClosingSettings()
                updateStatusPreparationSettings()
                executeUseCase(model, null, DirectionsObserver(this))
            }
        }
    }

    /**
     * Called by the async inflater for each requested layout; AsyncLayoutInflater delivers these
     * callbacks on the main thread. Each branch appends its view, binds it, usually queues the
     * next section, then adds listeners and asks the presenter to fill the section. Chain: 1, 3,
     * 4, 5, 6, then 2.
     */
    override fun onInflateFinished(inflated: View, layoutId: Int, parent: ViewGroup?) {
        when (layoutId) {
            R.layout.setting_setting_part_1 -> {
                // Sections are appended, so their order on screen matches the order in which the
                // inflations finish.
                binding.asyncLayoutContainer.addView(inflated)
                bindingSetting1 = SettingSettingPart1Binding.bind(inflated)
                // The next inflation is queued before this section's wiring, so part 3 can inflate
                // in the background in the meantime.
                inflateLayout(R.layout.setting_setting_part_3)
                bindTerminalInfo()
                // The version check runs on the presenter's task executor, and its result goes to
                // a NewVersionObserver built on the presenter.
                settingsPresenter.executeUseCase(settingsPresenter.taskExecutor, CheckNewVersionUseCase.VersionRequest(0), NewVersionObserver(settingsPresenter))
            }
            // Part 2 is the last section requested, from the part 6 branch, so it is the last one
            // appended.
            R.layout.setting_setting_part_2 -> {
                binding.asyncLayoutContainer.addView(inflated)
                bindingSetting2 = SettingSettingPart2Binding.bind(inflated)
                // Only the two listed ids change the P2P sync mode. Any other checked id does
                // nothing.
                bindingSetting2.syncTypeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.enableIfMasterEnable_radio_button -> settingsPresenter.setP2pDataSyncMode(DataSyncMode.ENABLED_IF_MASTER_SET)
                        R.id.p2pSyncOff_radio_button -> settingsPresenter.setP2pDataSyncMode(DataSyncMode.OFF)
                    }
                }
                applyRadioTint(bindingSetting2.enableIfMasterEnableRadioButton)
                applyRadioTint(bindingSetting2.p2pSyncOffRadioButton)
                // Asks the presenter's sync session to refresh and spins the button as feedback:
                // 540 degrees around its centre in 1250 ms at constant speed, which is one and a
                // half turns.
                bindingSetting2.refreshSyncButton.setOnClickListener {
                    settingsPresenter.syncSession.refresh()
                    val animation: Animation = RotateAnimation(0.0f, 540.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                    animation.duration = 1250L
                    animation.interpolator = LinearInterpolator()
                    bindingSetting2.refreshSyncButton.startAnimation(animation)
                }
                // Runs a use case once on the UI dispatcher with no input. The callback reports
                // progress and the outcome through the host activity, which is cast to both
                // BaseActivity and HomeActivity.
                bindingSetting2.cleatSyncTimesAndDownloadDataButton.setOnClickListener {
                    settingsPresenter.executeUseCaseOnce(settingsPresenter.uiDispatcher, null, object : ResultCallback<Any?, SettingsFragment>() {
                        // The remote sync rows are refreshed before the host views are rebuilt and
                        // the toast is shown.
                        override fun onSuccess(result: Any?, view: SettingsFragment?) {
                            settingsPresenter.updateRemoteServerSync()
                            (view!!.activity as BaseActivity).setupViews()
                            (view.activity as HomeActivity).showToast2(settingsPresenter.view.getString(R.string.settings_saved))
                        }

                        // On failure the host views are rebuilt as well, and the error message is
                        // shown as the toast.
                        override fun onError(input: Any?, error: Throwable) {
                            val fragment = input as SettingsFragment
                            (fragment.activity as BaseActivity).setupViews()
                            (fragment.activity as HomeActivity).showToast2(error.message)
                        }

                        // Shows the saving message while the use case runs.
                        override fun onProgress(view: SettingsFragment?) {
                            (view!!.activity as BaseActivity).showMessage(settingsPresenter.view.getString(R.string.settings_saving))
                        }
                    })
                }
                // The adapters from onCreateView are attached here, and from now on their
                // selection callbacks can safely write to bindingSetting2.
                bindingSetting2.orderPrintoutStatusDropDown.setAdapter(orderPrintoutStatusAdapter)
                bindingSetting2.orderPrintoutPrinterDropDown.setAdapter(orderPrintoutPrinterAdapter)
                // This switch writes straight to storage and adds no activity log entry.
                bindingSetting2.splitPrintoutByAmountSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    settingsPresenter.storage.put(isChecked, SettingKey.ORDER_PRINTOUT_SPLIT_POSITION_ENABLE, true)
                }
                // Opens the printer screen, and the lambda sets its mode to printer search.
                bindingSetting2.addPrinterButton.setOnClickListener {
                    (requireActivity() as HomeActivity).openFragment(PrinterSettingsFragment::class.java) { fragment ->
                        fragment.mode = PrinterSettingsFragment.Mode(PrinterSettingsFragment.Action.SEARCHING_PRINTERS)
                    }
                }
                // Edits the printer currently selected in the adapter. With none selected the
                // click does nothing.
                bindingSetting2.editPrinterButton.setOnClickListener {
                    val printer = orderPrintoutPrinterAdapter.findSelectedKey()
                    if (printer != null) {
                        (requireActivity() as HomeActivity).openFragment(PrinterSettingsFragment::class.java) { fragment ->
                            fragment.mode = PrinterSettingsFragment.Mode(PrinterSettingsFragment.Action.EDIT_PRINTER).apply {
                                this.printer = printer
                            }
                        }
                    }
                }
                // Fills part 2 now that its bindings and listeners exist.
                settingsPresenter.updatePrinterSettings()
            }
            R.layout.setting_setting_part_3 -> {
                binding.asyncLayoutContainer.addView(inflated)
                bindingSetting3 = SettingSettingPart3Binding.bind(inflated)
                inflateLayout(R.layout.setting_setting_part_4)
                // Each of the four switches reports its new state to the presenter.
                bindingSetting3.showBillScrollSwitch.setOnCheckedChangeListener { _, isChecked ->
                    settingsPresenter.setShowBillScroll(isChecked)
                }
                bindingSetting3.blockBillSizeChangingSwitch.setOnCheckedChangeListener { _, isChecked ->
                    settingsPresenter.setBillSizeChangingBlocked(isChecked)
                }
                bindingSetting3.useScrollToChangeSizeSwitch.setOnCheckedChangeListener { _, isChecked ->
                    settingsPresenter.setUseScrollToChangeSize(isChecked)
                }
                bindingSetting3.showBillLineSummarySwitch.setOnCheckedChangeListener { _, isChecked ->
                    settingsPresenter.setShowBillsSummary(isChecked)
                }
                // A row tap sends the negated state and then flips the switch. Flipping also fires
                // the switch listener above, so the presenter setter runs twice with the same
                // value. Example: switch off, tap, then setShowBillScroll(true) runs from here and
                // again from the switch listener.
                bindingSetting3.showBillScrollContainer.setOnClickListener {
                    settingsPresenter.setShowBillScroll(!bindingSetting3.showBillScrollSwitch.isChecked)
                    bindingSetting3.showBillScrollSwitch.isChecked = !bindingSetting3.showBillScrollSwitch.isChecked
                }
                bindingSetting3.blockBillSizeChangingContainer.setOnClickListener {
                    settingsPresenter.setBillSizeChangingBlocked(!bindingSetting3.blockBillSizeChangingSwitch.isChecked)
                    bindingSetting3.blockBillSizeChangingSwitch.isChecked = !bindingSetting3.blockBillSizeChangingSwitch.isChecked
                }
                bindingSetting3.useScrollToChangeSizeContainer.setOnClickListener {
                    settingsPresenter.setUseScrollToChangeSize(!bindingSetting3.useScrollToChangeSizeSwitch.isChecked)
                    bindingSetting3.useScrollToChangeSizeSwitch.isChecked = !bindingSetting3.useScrollToChangeSizeSwitch.isChecked
                }
                bindingSetting3.showBillLineSummaryContainer.setOnClickListener {
                    settingsPresenter.setShowBillsSummary(!bindingSetting3.showBillLineSummarySwitch.isChecked)
                    bindingSetting3.showBillLineSummarySwitch.isChecked = !bindingSetting3.showBillLineSummarySwitch.isChecked
                }
                // The row and its radio button both select the same layout mode, so either tap
                // works.
                bindingSetting3.staggeredLayout.setOnClickListener {
                    settingsPresenter.setBillLayoutShowingMode(BillsLayout.STAGGERED_GRID_LAYOUT)
                }
                applyRadioTint(bindingSetting3.staggeredRadioButton)
                bindingSetting3.staggeredRadioButton.setOnClickListener {
                    settingsPresenter.setBillLayoutShowingMode(BillsLayout.STAGGERED_GRID_LAYOUT)
                }
                bindingSetting3.linearLayout.setOnClickListener {
                    settingsPresenter.setBillLayoutShowingMode(BillsLayout.LINEAR_LAYOUT)
                }
                applyRadioTint(bindingSetting3.linearRadioButton)
                bindingSetting3.linearRadioButton.setOnClickListener {
                    settingsPresenter.setBillLayoutShowingMode(BillsLayout.LINEAR_LAYOUT)
                }
                // The listeners are set before this fill, so any switch state the fill changes
                // also runs them.
                settingsPresenter.updateBillSizeSettings()
            }
            R.layout.setting_setting_part_4 -> {
                binding.asyncLayoutContainer.addView(inflated)
                bindingSetting4 = SettingSettingPart4Binding.bind(inflated)
                inflateLayout(R.layout.setting_setting_part_5)
                // Five radio buttons, each setting one fixed SoundNotificationMode when clicked.
                bindingSetting4.soundNotificationOffRadioButton.setOnClickListener {
                    settingsPresenter.setSoundNotificationMode(SoundNotificationMode.OFF)
                }
                bindingSetting4.soundNotificationActiveRadioButton.setOnClickListener {
                    settingsPresenter.setSoundNotificationMode(SoundNotificationMode.ACTIVE_DIRECTIONS)
                }
                bindingSetting4.soundNotificationAllRadioButton.setOnClickListener {
                    settingsPresenter.setSoundNotificationMode(SoundNotificationMode.ALL_DIRECTIONS)
                }
                bindingSetting4.soundNotificationActiveOrderItemRadioButton.setOnClickListener {
                    settingsPresenter.setSoundNotificationMode(SoundNotificationMode.ACTIVE_DIRECTIONS_ORDER_ITEM)
                }
                bindingSetting4.soundNotificationAllOrderItemRadioButton.setOnClickListener {
                    settingsPresenter.setSoundNotificationMode(SoundNotificationMode.ALL_DIRECTIONS_ORDER_ITEM)
                }
                applyRadioTint(bindingSetting4.soundNotificationOffRadioButton)
                applyRadioTint(bindingSetting4.soundNotificationActiveRadioButton)
                applyRadioTint(bindingSetting4.soundNotificationAllRadioButton)
                applyRadioTint(bindingSetting4.soundNotificationAllOrderItemRadioButton)
                applyRadioTint(bindingSetting4.soundNotificationActiveOrderItemRadioButton)
                // Every display switch follows one pattern: load the stored BillShowingMode, log a
                // setting change only if the flag differs, set the flag, save, then reload and
                // redraw the preview. Section numbers: guest 1, bill comment 2, line comment 3,
                // execution date 4, employee 5, order number 6, table 7, creation date 8, last
                // status edit 9, client info 10, delivery address 11, direction 12.
                bindingSetting4.billShowing.showGuestSwitch.setOnCheckedChangeListener { _, showGuestInfo ->
                    val storage = settingsPresenter.storage
                    val mode = storage.loadBillShowingMode()
                    val previous = mode.showSection1
                    // The comparison keeps sets of the same value out of the activity log.
                    // Example: stored true and the switch reports true, so nothing is logged, but
                    // the mode is still saved.
                    if (previous != showGuestInfo) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(SettingKey.SHOW_GUEST_INFO, previous.toString(), showGuestInfo.toString(), null))
                    }
                    mode.showSection1 = showGuestInfo
                    storage.saveBillShowingMode(mode)
                    // Reloading after the save makes the preview show what storage now holds,
                    // together with the current HIDE_INCLUDED_ADDITIONS flag.
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(SettingKey.HIDE_INCLUDED_ADDITIONS))
                }
                bindingSetting4.billShowing.showBillCommentSwitch.setOnCheckedChangeListener { _, showBillComment ->
                    val storage = settingsPresenter.storage
                    val mode = storage.loadBillShowingMode()
                    val previous = mode.showSection2
                    if (previous != showBillComment) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(SettingKey.SHOW_BILL_COMMENT, previous.toString(), showBillComment.toString(), null))
                    }
                    mode.showSection2 = showBillComment
                    storage.saveBillShowingMode(mode)
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(SettingKey.HIDE_INCLUDED_ADDITIONS))
                }
                bindingSetting4.billShowing.showBillExecutionDateSwitch.setOnCheckedChangeListener { _, showExecutionDate ->
                    val storage = settingsPresenter.storage
                    val mode = storage.loadBillShowingMode()
                    val previous = mode.showSection4
                    if (previous != showExecutionDate) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(SettingKey.SHOW_EXECUTION_DATE, previous.toString(), showExecutionDate.toString(), null))
                    }
                    mode.showSection4 = showExecutionDate
                    storage.saveBillShowingMode(mode)
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(SettingKey.HIDE_INCLUDED_ADDITIONS))
                }
                bindingSetting4.billShowing.showBillLineCommentSwitch.setOnCheckedChangeListener { _, showBillLineComment ->
                    val storage = settingsPresenter.storage
                    val mode = storage.loadBillShowingMode()
                    val previous = mode.showSection3
                    if (previous != showBillLineComment) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(SettingKey.SHOW_BILL_LINE_COMMENT, previous.toString(), showBillLineComment.toString(), null))
                    }
                    mode.showSection3 = showBillLineComment
                    storage.saveBillShowingMode(mode)
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(SettingKey.HIDE_INCLUDED_ADDITIONS))
                }
                bindingSetting4.billShowing.showCreateDateSwitch.setOnCheckedChangeListener { _, showCreationDate ->
                    val storage = settingsPresenter.storage
                    val mode = storage.loadBillShowingMode()
                    val previous = mode.showSection8
                    if (previous != showCreationDate) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(SettingKey.SHOW_CREATION_DATE, previous.toString(), showCreationDate.toString(), null))
                    }
                    mode.showSection8 = showCreationDate
                    storage.saveBillShowingMode(mode)
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(SettingKey.HIDE_INCLUDED_ADDITIONS))
                }
                bindingSetting4.billShowing.showTableSwitch.setOnCheckedChangeListener { _, showTableNumber ->
                    val storage = settingsPresenter.storage
                    val mode = storage.loadBillShowingMode()
                    val previous = mode.showSection7
                    if (previous != showTableNumber) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(SettingKey.SHOW_TABLE_NUMBER, previous.toString(), showTableNumber.toString(), null))
                    }
                    mode.showSection7 = showTableNumber
                    storage.saveBillShowingMode(mode)
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(SettingKey.HIDE_INCLUDED_ADDITIONS))
                }
                // Tapping the label flips the switch, which runs the table listener above, so
                // saving and logging still happen there.
                bindingSetting4.billShowing.showTableLabel.setOnClickListener {
                    bindingSetting4.billShowing.showTableSwitch.isChecked = !bindingSetting4.billShowing.showTableSwitch.isChecked
                }
                bindingSetting4.billShowing.showEmployeeSwitch.setOnCheckedChangeListener { _, showEmployee ->
                    val storage = settingsPresenter.storage
                    val mode = storage.loadBillShowingMode()
                    val previous = mode.showSection5
                    if (previous != showEmployee) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(SettingKey.SHOW_EMPLOYEE, previous.toString(), showEmployee.toString(), null))
                    }
                    mode.showSection5 = showEmployee
                    storage.saveBillShowingMode(mode)
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(SettingKey.HIDE_INCLUDED_ADDITIONS))
                }
                bindingSetting4.billShowing.showBillNumberSwitch.setOnCheckedChangeListener { _, showOrderNumber ->
                    val storage = settingsPresenter.storage
                    val mode = storage.loadBillShowingMode()
                    val previous = mode.showSection6
                    if (previous != showOrderNumber) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(SettingKey.SHOW_ORDER_NUMBER, previous.toString(), showOrderNumber.toString(), null))
                    }
                    mode.showSection6 = showOrderNumber
                    storage.saveBillShowingMode(mode)
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(SettingKey.HIDE_INCLUDED_ADDITIONS))
                }
                bindingSetting4.billShowing.showBillLineStatusEditTimeSwitch.setOnCheckedChangeListener { _, showLastStatusEdit ->
                    val storage = settingsPresenter.storage
                    val mode = storage.loadBillShowingMode()
                    val previous = mode.showSection9
                    if (previous != showLastStatusEdit) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(SettingKey.SHOW_LAST_STATUS_EDIT, previous.toString(), showLastStatusEdit.toString(), null))
                    }
                    mode.showSection9 = showLastStatusEdit
                    storage.saveBillShowingMode(mode)
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(SettingKey.HIDE_INCLUDED_ADDITIONS))
                }
                bindingSetting4.billShowing.showClientInfoSwitch.setOnCheckedChangeListener { _, showClientInfo ->
                    val storage = settingsPresenter.storage
                    val mode = storage.loadBillShowingMode()
                    val previous = mode.showSection10
                    if (previous != showClientInfo) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(SettingKey.SHOW_CLIENT_INFO, previous.toString(), showClientInfo.toString(), null))
                    }
                    mode.showSection10 = showClientInfo
                    storage.saveBillShowingMode(mode)
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(SettingKey.HIDE_INCLUDED_ADDITIONS))
                }
                bindingSetting4.billShowing.showDeliveryAddressInfoSwitch.setOnCheckedChangeListener { _, showDeliveryAddressInfo ->
                    val storage = settingsPresenter.storage
                    val mode = storage.loadBillShowingMode()
                    val previous = mode.showSection11
                    if (previous != showDeliveryAddressInfo) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(SettingKey.SHOW_DELIVERY_ADDRESS_INFO, previous.toString(), showDeliveryAddressInfo.toString(), null))
                    }
                    mode.showSection11 = showDeliveryAddressInfo
                    storage.saveBillShowingMode(mode)
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(SettingKey.HIDE_INCLUDED_ADDITIONS))
                }
                // Turning this on also makes setBillShowingMode write the sample direction into
                // the preview.
                bindingSetting4.billShowing.showBillDirectionSwitch.setOnCheckedChangeListener { _, showBillDirection ->
                    val storage = settingsPresenter.storage
                    val mode = storage.loadBillShowingMode()
                    val previous = mode.showSection12
                    if (previous != showBillDirection) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(SettingKey.SHOW_BILL_DIRECTION, previous.toString(), showBillDirection.toString(), null))
                    }
                    mode.showSection12 = showBillDirection
                    storage.saveBillShowingMode(mode)
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(SettingKey.HIDE_INCLUDED_ADDITIONS))
                }
                // Each sort option sets one fixed BillShowingFilterType through the presenter when
                // clicked.
                bindingSetting4.billShowing.billLineSortByCreateDate.setOnClickListener {
                    settingsPresenter.setBillShowingFilter(BillLineSort.BY_CREATE_DATE)
                }
                bindingSetting4.billShowing.billLineSortByOrder.setOnClickListener {
                    settingsPresenter.setBillShowingFilter(BillLineSort.BY_ORDER)
                }
                bindingSetting4.billShowing.billLineSortByCourse.setOnClickListener {
                    settingsPresenter.setBillShowingFilter(BillLineSort.BY_COURSE)
                }
                applyRadioTint(bindingSetting4.billShowing.billLineSortByCreateDate)
                applyRadioTint(bindingSetting4.billShowing.billLineSortByOrder)
                applyRadioTint(bindingSetting4.billShowing.billLineSortByCourse)
                // Inflate the BillBillItemBinding used for the bill preview
                val billItemBinding = BillBillItemBinding.inflate(
                    LayoutInflater.from(context),
                    bindingSetting4.billShowing.billPreviewContainer,
                    false // Do not attach yet
                )
                // The holder gets the no-op callback for bill actions and a listener whose every
                // event only calls refresh, so events from the preview only redraw the preview
                // itself.
                billViewHolder = BillViewHolder(
                    billItemBinding,
                    inflaterService,
                    NoOpBillListener(),    // for preview mode
                    object : BillActionListener {
                        override fun onIdSelected(string: String?) {
                            billViewHolder.refresh()
                        }

                        override fun onItemRemoved(line: BillLineGroup?) {
                            billViewHolder.refresh()
                        }

                        override fun onIdDeselected(attachmentPath: String?) {
                            billViewHolder.refresh()
                        }

                        override fun onItemsChanged(serviceEvents: java.util.ArrayList<Any>?) {
                            billViewHolder.refresh()
                        }

                        override fun onIdHighlighted(srcUrl: String?) {
                            billViewHolder.refresh()
                        }

                        override fun onItemUpdated(operation: BillLineGroup?) {
                            billViewHolder.refresh()
                        }
                    }
                )

                // The holder must exist before this fill, since setBillShowingMode reads
                // billViewHolder.
                bindingSetting4.billShowing.billPreviewContainer.addView(billViewHolder.itemView)
                settingsPresenter.updateBillShowingSettings()
                // Registered after updateBillShowingSettings, so whatever that call sets on this
                // switch does not run this listener. Unlike the section flags, this is a separate
                // key, read with isEnabled and passed on its own to setBillShowingMode.
                bindingSetting4.billShowing.hideIncludedAdditionsSwitch.setOnCheckedChangeListener { buttonView, hideIncludedAdditions ->
                    val storage = settingsPresenter.storage
                    val key = SettingKey.HIDE_INCLUDED_ADDITIONS
                    val previous = storage.isEnabled(key)
                    if (previous != hideIncludedAdditions) {
                        val activityService = settingsPresenter.employeeActivityService
                        activityService.save(activityService.newActivity().settingChanged(key, previous.toString(), hideIncludedAdditions.toString(), null))
                    }
                    storage.put(hideIncludedAdditions, key, true)
                    settingsPresenter.view.setBillShowingMode(storage.loadBillShowingMode(), storage.isEnabled(key))
                }
                // The ringtone picker is started from the activity, so its result goes to the
                // activity with the given request code, not to this fragment.
                bindingSetting4.orderChangeNotificationSoundView.setCallback(object : OrderChangeNotificationSoundView.RingtonePickCallback {
                    override fun onRingtonePicked(startActivityRequestCode: Int, systemBarSettings: Intent) {
                        requireActivity().startActivityForResult(systemBarSettings, startActivityRequestCode)
                    }
                })
            }
            R.layout.setting_setting_part_5 -> {
                binding.asyncLayoutContainer.addView(inflated)
                bindingSetting5 = SettingSettingPart5Binding.bind(inflated)
                inflateLayout(R.layout.setting_setting_part_6)
                // Starts the directions use case now that bindingSetting5, which onItemsChanged
                // writes to, is bound.
                settingsPresenter.executeUseCase(settingsPresenter.model, null, DirectionsObserver(settingsPresenter))
                // This switch and the next log a change every time, even when the stored value
                // already matches, and then save it.
                bindingSetting5.hideInactiveStatusSwitch.setOnCheckedChangeListener { _, hideInactiveStatus ->
                    val storage = settingsPresenter.storage
                    val key = SettingKey.HIDE_INACTIVE_STATUS
                    val previous = storage.isEnabled(key).toString()
                    val current = hideInactiveStatus.toString()
                    val activityService = settingsPresenter.employeeActivityService
                    activityService.save(activityService.newActivity().settingChanged(key, previous, current, null))
                    storage.put(hideInactiveStatus, key, true)
                }
                bindingSetting5.changeStatusSwitch.setOnCheckedChangeListener { _, changeStatusEnabled ->
                    val storage = settingsPresenter.storage
                    val key = SettingKey.CHANGE_STATUS_ENABLE
                    val previous = storage.isEnabled(key).toString()
                    val current = changeStatusEnabled.toString()
                    val activityService = settingsPresenter.employeeActivityService
                    activityService.save(activityService.newActivity().settingChanged(key, previous, current, null))
                    storage.put(changeStatusEnabled, key, true)
                }
                // Row taps only flip the switch; saving and logging happen in the switch's
                // listener.
                bindingSetting5.hideInactiveStatusContainer.setOnClickListener {
                    bindingSetting5.hideInactiveStatusSwitch.isChecked = !bindingSetting5.hideInactiveStatusSwitch.isChecked
                }
                bindingSetting5.changeStatusEnableContainer.setOnClickListener {
                    bindingSetting5.changeStatusSwitch.isChecked = !bindingSetting5.changeStatusSwitch.isChecked
                }

                // Each closing option shows a title line and a smaller description line built by
                // buildStyledLabel.
                bindingSetting5.autoHideLastStatusClosingBill.text = buildStyledLabel(
                    requireContext().resources.getString(R.string.p_auto_hide_last_statuses),
                    requireContext().resources.getString(R.string.p_auto_hide_last_statuses_desc)
                )
                bindingSetting5.popupClosingBill.text = buildStyledLabel(
                    requireContext().resources.getString(R.string.p_ask_you),
                    requireContext().resources.getString(R.string.p_ask_you_desc)
                )
                bindingSetting5.closingDisabledClosingBill.text = buildStyledLabel(
                    requireContext().resources.getString(R.string.p_turned_off),
                    requireContext().resources.getString(R.string.p_turned_off_desc)
                )

                // A check change maps to a closing type unless suppressRadioListener is true at
                // that moment. Ids not listed do nothing.
                bindingSetting5.closingBillRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                    if (!suppressRadioListener) {
                        when (checkedId) {
                            R.id.autoHideLastStatusClosingBill -> settingsPresenter.setBillClosingType(ClosingBillMode.AUTO_HIDE_LAST_STATUSES)
                            R.id.closingDisabledClosingBill -> settingsPresenter.setBillClosingType(ClosingBillMode.CLOSING_DISABLED)
                            R.id.popupClosingBill -> settingsPresenter.setBillClosingType(ClosingBillMode.MANUALLY)
                        }
                    }
                }
                applyRadioTint(bindingSetting5.popupClosingBill)
                applyRadioTint(bindingSetting5.closingDisabledClosingBill)
                applyRadioTint(bindingSetting5.autoHideLastStatusClosingBill)
                // This fill runs after the listener is set, so suppressRadioListener decides
                // whether the check changes it makes reach setBillClosingType.
                settingsPresenter.updateBillClosingSettings()
            }
            R.layout.setting_setting_part_6 -> {
                binding.asyncLayoutContainer.addView(inflated)
                // Part 2 is queued before this section is bound, and it arrives later through the
                // same callback.
                inflateLayout(R.layout.setting_setting_part_2)
                bindingSetting6 = SettingSettingPart6Binding.bind(inflated)
                // Logs the change, saves ENABLE_MISS_READY, then refreshes the status section so
                // it reflects the new flag.
                bindingSetting6.missReadyStatusSwitch.setOnCheckedChangeListener { _, missReadyEnabled ->
                    val storage = settingsPresenter.storage
                    val key = SettingKey.ENABLE_MISS_READY
                    val previous = storage.isEnabled(key).toString()
                    val current = missReadyEnabled.toString()
                    val activityService = settingsPresenter.employeeActivityService
                    activityService.save(activityService.newActivity().settingChanged(key, previous, current, null))
                    storage.put(missReadyEnabled, key, true)
                    settingsPresenter.updateStatusPreparationSettings()
                }
                // Handles a tap on one status in the range preview by recomputing the list of
                // ignored statuses.
                bindingSetting6.statusPreparationChangeRangePreview.setStatusPreparationPickListener(object : StatusPreparationChangeRangeView.OnPickListener {
                    override fun onSelectionChanged(
                        ignoredStatus: PreparationStatus,
                        isAdd: Boolean
                    ) {
                        settingsPresenter.apply {
                            // Both lists are read fresh from storage on every tap, so earlier taps
                            // are always taken into account.
                            val ignorePreparationStatusRange = storage.loadList<PreparationStatus>(SettingKey.IGNORED_USER_PREPARATION_STATUS_RANGE)
                            val selectablePreparationStatusRange = storage.loadList<PreparationStatus>(SettingKey.ACTIVE_PREPARATION_STATUSES)
                            val preparationStatusesToPickList = LinkedList(ignorePreparationStatusRange)
                            // isAdd means the status becomes pickable again, so it leaves the
                            // ignored list; otherwise it joins that list.
                            if (isAdd) {
                                preparationStatusesToPickList.remove(ignoredStatus)
                            } else {
                                preparationStatusesToPickList.add(ignoredStatus)
                            }

                            // at least one active status has to stay selectable
                            if (!preparationStatusesToPickList.containsAll(selectablePreparationStatusRange)) {
                                // The list is saved sorted by ordinal, so the stored order follows
                                // the enum declaration, not the order of taps.
                                val sortedPreparationStatuses: List<PreparationStatus> = preparationStatusesToPickList
                                    .sortedBy { status -> status.ordinal }
                                    .toList()
                                storage.put(sortedPreparationStatuses, SettingKey.IGNORED_USER_PREPARATION_STATUS_RANGE, true)
                                // The log entry holds the whole new ignored list, formatted by the
                                // activity builder's own formatter.
                                val builder = employeeActivityService.newActivity()
                                builder.type = EmployeeActivityType.CHANGED_IGNORED_STATUSES
                                builder.description = builder.formatter.format(EmployeeActivityType.CHANGED_IGNORED_STATUSES, sortedPreparationStatuses)
                                employeeActivityService.save(builder.build())
                            }
                            // This runs whether or not the change was kept, so a rejected tap is
                            // redrawn from the stored state.
                            updateStatusPreparationSettings()
                        }
                    }
                })

                // Three ids map to three StatusChangeModeType values; any other id does nothing.
                bindingSetting6.modeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.manualModeRadioButton -> settingsPresenter.setStatusChangeMode(StatusChangeModeType.USER_RANGE_MODE)
                        R.id.numericMode -> settingsPresenter.setStatusChangeMode(StatusChangeModeType.NUMERIC_CHANGE_MODE)
                        R.id.restaurantMode -> settingsPresenter.setStatusChangeMode(StatusChangeModeType.RESTAURANT_CHANGE_MODE)
                    }
                }
                applyRadioTint(bindingSetting6.numericMode)
                applyRadioTint(bindingSetting6.restaurantMode)
                applyRadioTint(bindingSetting6.manualModeRadioButton)
                bindingSetting6.missReadyStatusContainer.setOnClickListener {
                    bindingSetting6.missReadyStatusSwitch.isChecked = !bindingSetting6.missReadyStatusSwitch.isChecked
                }
                // The numeric range buttons and the restaurant range buttons below are plain click
                // listeners, each setting one fixed value.
                bindingSetting6.allRange.setOnClickListener {
                    settingsPresenter.setNumericStatusRange(NumericRange.NUMERIC_ALL)
                }
                bindingSetting6.chefRange.setOnClickListener {
                    settingsPresenter.setNumericStatusRange(NumericRange.NUMERIC_CHEF)
                }
                bindingSetting6.spendRange.setOnClickListener {
                    settingsPresenter.setNumericStatusRange(NumericRange.NUMERIC_SPEND_PLACE)
                }
                applyRadioTint(bindingSetting6.allRange)
                applyRadioTint(bindingSetting6.chefRange)
                applyRadioTint(bindingSetting6.spendRange)

                bindingSetting6.chefModeRB.setOnClickListener {
                    settingsPresenter.setRestaurantStatusRange(RestaurantMode.RESTAURANT_CHEF)
                }
                bindingSetting6.runnerModeRB.setOnClickListener {
                    settingsPresenter.setRestaurantStatusRange(RestaurantMode.RESTAURANT_RUNNER)
                }
                applyRadioTint(bindingSetting6.chefModeRB)
                applyRadioTint(bindingSetting6.runnerModeRB)
                // Resets the ignored statuses: it saves an empty list, logs the change with an
                // empty status list, then refreshes the section.
                bindingSetting6.statusPreparationDefaultButton.setOnClickListener {
                    settingsPresenter.storage.put(LinkedList<PreparationStatus>(), SettingKey.IGNORED_USER_PREPARATION_STATUS_RANGE, true)
                    val activityService = settingsPresenter.employeeActivityService
                    val builder = activityService.newActivity()
                    val statuses = LinkedList<PreparationStatus>()
                    builder.type = EmployeeActivityType.CHANGED_IGNORED_STATUSES
                    builder.description = builder.formatter.format(EmployeeActivityType.CHANGED_IGNORED_STATUSES, statuses)
                    activityService.save(builder.build())
                    settingsPresenter.updateStatusPreparationSettings()
                }
                settingsPresenter.updateStatusPreparationSettings()
                // From here on, onInvisible runs its full refresh.
                bindingsReady = true
            }
            else -> Unit
        }
    }

    /**
     * Accepts a null button, and gives the button the shared checked and unchecked tint built in
     * onCreateView.
     */
    fun applyRadioTint(radioButton: RadioButton?) {
        radioButton?.buttonTintList = radioTintList
    }

    /**
     * Joins title and subtitle with a newline and styles each part on its own; the newline at
     * index title.length gets no span. Example: title Ab and subtitle cd give five characters,
     * with the title spans over 0 to 2 and the subtitle spans over 3 to 5.
     */
    fun buildStyledLabel(title: String, subtitle: String): SpannableString {
        val text = "$title\n$subtitle"
        val spannable = SpannableString(text)
        // The false flag means the size is in raw pixels, which matches getDimensionPixelSize.
        spannable.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.ft), false),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_white_3)),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The subtitle spans start one past the title so that they skip the newline, and they run
        // to the end of the text.
        spannable.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.fo), false),
            title.length + 1,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.settings_description_text)),
            title.length + 1,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * The case numbers the presenter's switches use for DeviceInterface, BillShowingFilterType
     * and StatusChangeModeType (0: no case).
     */
    companion object {
        /**
         * The download buttons of the version row: the dialog offers the file of that version.
         */
        @JvmStatic
        fun onNewVersionDownloadClicked(fragment: SettingsFragment, versionInfo: CheckNewVersionUseCase.VersionInfo, view: View) {
            // Shows NewVersionDialog for the version's url in the activity's fragment manager,
            // under the tag newVersionDialog. JvmStatic lets Java callers invoke it on the class.
            NewVersionDialog.newInstance(versionInfo.url).show(fragment.requireActivity().supportFragmentManager, "newVersionDialog")
        }
    }

    /**
     * Each array is indexed by enum ordinal and holds a case number. Constants not listed keep the
     * IntArray default of 0. Example: USER_RANGE_MODE is never set, so statusChangeModeMapping at
     * its ordinal is 0.
     */
    object SwitchMappings {
        @JvmField
        val deviceInterfaceMapping = IntArray(DeviceInterface.values().size).also {
            it[DeviceInterface.INTERNAL.ordinal] = 1
            it[DeviceInterface.LAN.ordinal] = 2
            it[DeviceInterface.BLUETOOTH.ordinal] = 3
            it[DeviceInterface.NEXT.ordinal] = 4
            it[DeviceInterface.USB.ordinal] = 5
            it[DeviceInterface.COM.ordinal] = 6
        }

        @JvmField
        val billShowingFilterMapping = IntArray(BillShowingFilterType.values().size).also {
            it[BillShowingFilterType.BY_CREATE_DATE.ordinal] = 1
            it[BillShowingFilterType.BY_COURSE.ordinal] = 2
            it[BillShowingFilterType.BY_ORDER.ordinal] = 3
        }

        @JvmField
        val statusChangeModeMapping = IntArray(StatusChangeModeType.values().size).also {
            it[StatusChangeModeType.RESTAURANT_CHANGE_MODE.ordinal] = 1
            it[StatusChangeModeType.NUMERIC_CHANGE_MODE.ordinal] = 2
        }
    }

    /**
     * Passes the container as parent so the inflated root gets matching layout params. The async
     * inflater does not attach the view, which is why each branch calls addView itself. Every
     * result comes back to this fragment's onInflateFinished.
     */
    fun inflateLayout(layoutId: Int) {
        asyncLayoutInflater.inflate(layoutId, binding.asyncLayoutContainer, this)
    }

    /**
     * Preview callback for the holder: opening and closing do nothing, and a long click returns
     * false.
     */
    private class NoOpBillListener : BillItemCallback {
        override fun onBillOpened(model: BillViewModel) {}
        override fun onBillLongClick(model: BillViewModel): Boolean = false
        override fun onBillClosed(model: BillViewModel) {}
    }
}
