package app.printing.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.kds.ui.BaseFragment
import app.printer.PaperCutType
import app.ui.autocomplete.AutoCompleteAdapter
import app.ui.autocomplete.SpinnerHelper
import app.ui.terminal.ConnectionCallback
import app.listeners.SettingsFragment
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.ui.home.HomeActivity
import com.eldevex.common_ui.view.layout.ExpandableLayout
import com.eldevex.kds.app.databinding.PrinterDialogBinding
import com.eldevex.kds.domain.model.DeviceConfig
import com.eldevex.kds.domain.model.device.DeviceCategory
import com.eldevex.kds.domain.model.device.Printer
import preview.PreviewBills

internal class ExpandScrollListener(
    private val screen: DeviceSearchScreen
) : ExpandableLayout.ExpandableListener {

    override fun onExpandProgress() {
        // Keeps the bottom of the container in view while it grows.
        screen.binding.scrollView.scrollTo(0, screen.binding.expandableContainer.bottom)
    }

    override fun onExpanded() {
        // Posted so the last scroll runs after the layout pass that applies the expanded size.
        screen.binding.scrollView.post {
            screen.binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}

/**
 * Printer screen opened from the settings panel: searches printers (LAN, Bluetooth, USB) through
 * the device service, lets one be picked, edits its parameters, tests the connection, and saves or
 * deletes it. [mode] is set by the opener before the screen is shown.
 */
class DeviceSearchScreen : BaseFragment() {

    enum class Action { SEARCHING_PRINTERS, EDIT_PRINTER }

    /** What the screen opens with: a search, or the editor of [printer]. */
    class Mode(val action: Action) {
        var printer: Printer? = null
    }

    enum class ScreenMode { SEARCHING, EDIT_PARAMETERS }

    /** The part of the screen shown and the printer being edited there. */
    class State(var mode: ScreenMode) {
        var printer: Printer? = null
    }

    var mode: Mode? = null
    var state: State? = null
    lateinit var binding: PrinterDialogBinding

    @JvmField
    val adapter = DeviceListAdapter(this)

    /** The editors of the printer's additional settings, in the order of the settings list. */
    private val parameterViews = ArrayList<DeviceParameterView<*>>()

    fun presenter(): DevicePresenter = presenter as DevicePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PrinterDialogBinding.inflate(inflater, container, false)
        (requireActivity().application as GoPOSKDSApplication).component.inject(this)
        binding.searchingDeviceList.layoutManager = LinearLayoutManager(requireContext())
        binding.searchingDeviceList.adapter = adapter
        binding.expandableContainer.listener = ExpandScrollListener(this)
        binding.dismissButton.setOnClickListener { close() }
        binding.editConnectionParamsButton.setOnClickListener(ParameterClickListener(this, 0))
        binding.checkConnectionButton.setOnClickListener(ParameterClickListener(this, 1))
        binding.confirmButton.setOnClickListener { save() }
        binding.deleteDeviceButton.setOnClickListener { delete() }
        binding.testPrintoutButton.setOnClickListener { printTestOrder() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter().view = this
        super.onViewCreated(view, savedInstanceState)
    }

    /** Runs each time the screen is shown, also when it is opened again with a new [mode]. */
    override fun onInvisible() {
        val opened = mode ?: Mode(Action.SEARCHING_PRINTERS)
        state = if (opened.action == Action.EDIT_PRINTER && opened.printer != null) {
            State(ScreenMode.EDIT_PARAMETERS).apply { printer = opened.printer }
        } else {
            State(ScreenMode.SEARCHING)
        }
        presenter().onShowFragment()
        applyMode()
    }

    /** Runs when the screen is hidden: the search events go unheard, so the search loop stops. */
    override fun onVisible() {
        presenter().disposable?.dispose()
    }

    /** Shows the search list or the parameter editor, after [state]. */
    fun applyMode() {
        val current = state ?: return
        if (current.mode == ScreenMode.SEARCHING) {
            binding.searchingDeviceContainer.visibility = View.VISIBLE
            binding.searchingProgressBar.visibility = View.VISIBLE
            binding.deviceContainer.visibility = View.GONE
            binding.buttonsContainer.visibility = View.GONE
            DevicePresenter.refreshDeviceQueue(presenter())
        } else {
            binding.searchingDeviceContainer.visibility = View.GONE
            binding.deviceContainer.visibility = View.VISIBLE
            binding.buttonsContainer.visibility = View.VISIBLE
            val printer = current.printer
            binding.deviceNameInput.setText(printer?.name)
            binding.deviceIpAddress.setText(printer?.getParameter("ip_address"))
            binding.devicePort.setText(printer?.port?.toString())
            binding.deviceMacAddress.setText(printer?.getParameter("mac_address"))
            val editing = mode?.action == Action.EDIT_PRINTER
            binding.deleteDeviceButton.visibility = if (editing) View.VISIBLE else View.GONE
            binding.deleteDeviceSeparator.visibility = if (editing) View.VISIBLE else View.GONE
            if (printer != null) {
                bindProtocols(printer)
                bindParameters(printer)
            }
        }
    }

    /** The protocol drop-down lists the supported device types; a pick becomes the driver. */
    private fun bindProtocols(printer: Printer) {
        val protocols = LinkedHashMap<DeviceCategory, String>()
        for (category in presenter().supportedDeviceTypes) {
            protocols[category] = category.name
        }
        val protocolAdapter = AutoCompleteAdapter<DeviceCategory>(requireContext(), protocols) { category ->
            handleDeviceCategory(this, category)
        }
        binding.protocolDropDown.setAdapter(protocolAdapter)
        if (printer.driver != null) {
            SpinnerHelper.selectValue(binding.protocolDropDown, printer.driver, SpinnerHelper.SelectBy.VALUE)
        }
    }

    /** One editor per additional setting, showing the printer's value where the printer has one. */
    private fun bindParameters(printer: Printer) {
        binding.deviceSettingsContainer.removeAllViews()
        parameterViews.clear()
        for (setting in PrinterSetting.PrinterParameterType.additionalSettings) {
            val view: DeviceParameterView<*> = when (setting.valueType) {
                Boolean::class.java -> BooleanParamView(requireContext(), null, 0)
                PaperCutType::class.java -> EnumParamView(requireContext(), null, 0)
                else -> PrinterParameterSpinner(requireContext(), null, 0)
            }
            view.setDeviceParam(setting)
            val value: Any? = when (setting) {
                is PrinterSetting.PrinterParameterType.DefaultIntSetting -> printer.paperWidth
                is PrinterSetting.PrinterParameterType.ToggleSetting -> printer.isCanvasPrintMode
                is PrinterSetting.PrinterParameterType.BooleanOptionSetting -> printer.isUsbTestMode
                is PrinterSetting.PrinterParameterType.FlagSetting -> printer.isCheckStatusWhenPrinting
                is PrinterSetting.PrinterParameterType.DefaultOnSetting -> printer.getParameterValue("KEEP_PRINTER_CONNECTION")?.toBooleanStrictOrNull()
                is PrinterSetting.PrinterParameterType.EnabledSetting -> printer.getParameterValue("NEUTRAL_CHARACTERS")?.toBooleanStrictOrNull()
                is PrinterSetting.PrinterParameterType.IntSettingZero -> printer.getParameterValue("SEND_DRAWER_KICK_1_COMMAND")?.toIntOrNull()
                is PrinterSetting.PrinterParameterType.IntSettingAlt -> printer.getParameterValue("SEND_DRAWER_KICK_2_COMMAND")?.toIntOrNull()
                is PrinterSetting.PrinterParameterType.PaperCutTypeSetting -> PaperCutType.values().firstOrNull { it.name == printer.getParameterValue("PAPER_CUT_TYPE") }
                else -> null
            }
            @Suppress("UNCHECKED_CAST")
            (view as DeviceParameterView<Any?>).applyValue(setting, value)
            binding.deviceSettingsContainer.addView(view)
            parameterViews.add(view)
        }
    }

    /** Replaces the listed devices with the ones found so far. */
    fun showDevices(devices: Collection<*>) {
        binding.searchingProgressBar.visibility = View.GONE
        adapter.devices.clear()
        @Suppress("UNCHECKED_CAST")
        adapter.devices.addAll(devices as Collection<Pair<DeviceItem, DeviceConfig>>)
        adapter.notifyDataSetChanged()
    }

    fun showProgress(message: String) {
        binding.progressBar.updateMessage(message)
        binding.progressBar.setVisibility(true)
    }

    fun hideProgress() {
        binding.progressBar.setVisibility(false)
    }

    fun showMessage(message: String) {
        showToastIfNotEmpty(message)
    }

    fun onPrinterSaved(printer: Printer) {
        hideProgress()
        close()
    }

    fun onDeleted() {
        close()
    }

    /** Goes back to the settings panel the screen was opened from. */
    private fun close() {
        (requireActivity() as HomeActivity).openFragment(SettingsFragment::class.java, null)
    }

    /** The printer of the editor with the values typed in. */
    private fun editedPrinter(): Printer? {
        val printer = state?.printer ?: return null
        printer.name = binding.deviceNameInput.text.toString()
        printer.setIpAddress(binding.deviceIpAddress.text.toString())
        printer.setPort(binding.devicePort.text.toString().toIntOrNull())
        printer.setMacAddress(binding.deviceMacAddress.text.toString())
        for (view in parameterViews) {
            view.deviceParameterType.applyToPrinter(printer, view.value)
        }
        return printer
    }

    private fun save() {
        val printer = editedPrinter() ?: return
        presenter().savePrinter(printer)
    }

    /** Prints the sample order of the settings preview on the printer as typed in. */
    private fun printTestOrder() {
        val printer = editedPrinter() ?: return
        presenter().printOrder(printer, PreviewBills.create(context))
    }

    private fun delete() {
        val printer = state?.printer ?: return
        presenter().deletePrinter(printer)
    }

    companion object {
        /** The editor's connection-parameters button: opens or closes the connection parameters. */
        @JvmStatic
        fun onEditParamsClick(screen: DeviceSearchScreen, view: View) {
            screen.binding.expandableContainer.toggleExpanded()
        }

        /** The editor's test button: checks the connection to the printer as typed in. */
        @JvmStatic
        fun onTestClick(screen: DeviceSearchScreen, view: View) {
            val printer = screen.editedPrinter() ?: return
            val presenter = screen.presenter()
            presenter.executeUseCase(presenter.printService, printer, ConnectionCallback(presenter, 1))
        }

        /** A protocol picked in the drop-down becomes the edited printer's driver. */
        @JvmStatic
        fun handleDeviceCategory(screen: DeviceSearchScreen, category: DeviceCategory): Unit {
            screen.state?.printer?.setDriver(category)
            return Unit
        }

        /** Starts the search again. */
        @JvmStatic
        fun onSearchClick(screen: DeviceSearchScreen, view: View) {
            screen.state = State(ScreenMode.SEARCHING)
            screen.applyMode()
        }
    }
}
