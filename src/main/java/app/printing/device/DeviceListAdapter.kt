/*
 * Lists found devices for DeviceSearchScreen, one row per pair of display item and config held in
 * devices, which the screen fills and then notifies. Each row shows the name, connection type,
 * optional connection info and type label, and picks an icon from the category or the type. Test
 * and edit buttons appear only for printers and unknown devices. The buttons carry their row
 * position in their tag, and the click handlers read it back to find the DeviceConfig. They then
 * either switch the screen into parameter editing or run a connection test through the screen's
 * presenter.
 */
package app.printing.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.functional.StringUtils
import app.ui.terminal.ConnectionCallback
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.SearchDeviceItemBinding
import com.eldevex.kds.domain.model.DeviceConfig
import com.eldevex.kds.domain.model.device.DeviceCategory
import com.eldevex.kds.domain.model.device.DeviceType

class DeviceListAdapter(
    private val screen: DeviceSearchScreen
) : RecyclerView.Adapter<DeviceViewHolder>() {

    /**
     * Callers change this list directly and must call a notify method afterwards, because a plain
     * ArrayList gives the adapter no change events.
     */
    val devices: ArrayList<Pair<DeviceItem, DeviceConfig>> = ArrayList()

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(
        holder: DeviceViewHolder,
        position: Int
    ) {
        val (deviceItem, _) = devices[position]
        val connectionInfo = deviceItem.connectionInfo
        holder.binding.run {
            // The tags are rewritten on every bind because views are recycled. The listeners,
            // attached once in onCreateViewHolder, find their row only through these tags.
            testDeviceButton.tag = position
            addDeviceButton.tag = position

            if (deviceItem.deviceType === DeviceType.UNKNOWN) {
                testDeviceButton.isInvisible = true
            } else {
                testDeviceButton.isVisible = true
            }

            deviceNameLabel.text = deviceItem.name
            connectionTypeLabel.text = deviceItem.connectionType

            if (StringUtils.isNotEmpty(connectionInfo)) {
                connectionTypeInfoLabel.text = connectionInfo
                connectionTypeInfoLabel.isVisible = true
            } else {
                connectionTypeInfoLabel.isVisible = false
            }
            deviceTypeLabel.text = deviceItem.deviceTypeLabel

            // This runs after the check above and sets the final visibility of both buttons. Only
            // PRINTER and UNKNOWN devices show them, and UNKNOWN keeps the test button invisible.
            // For example, PAYMENT_TERMINAL hides both.
            if (deviceItem.deviceType !== DeviceType.PRINTER && deviceItem.deviceType !== DeviceType.UNKNOWN) {
                addDeviceButton.isVisible = false
                testDeviceButton.isVisible = false
            } else {
                addDeviceButton.isVisible = true
                testDeviceButton.isInvisible = deviceItem.deviceType === DeviceType.UNKNOWN
            }

            // The category takes precedence over the type for the icon. A non-null category picks
            // the application, printable or unknown icon, and only a null category falls back to
            // the per-type icons.
            if (deviceItem.deviceCategory != null) {
                if (deviceItem.deviceCategory === DeviceCategory.APPLICATION) {
                    deviceIcon.setImageResource(R.drawable.ic_printer_other)
                } else if (deviceItem.deviceCategory!!.isPrintable()) {
                    deviceIcon.setImageResource(R.drawable.ic_printer)
                } else {
                    deviceIcon.setImageResource(R.drawable.ic_device_unknown)
                }
            } else {
                when (deviceItem.deviceType) {
                    DeviceType.PAYMENT_TERMINAL -> {
                        deviceIcon.setImageResource(R.drawable.ic_cash_register)
                    }

                    DeviceType.PRINTER -> {
                        deviceIcon.setImageResource(R.drawable.ic_printer)
                    }

                    DeviceType.WEIGHT -> {
                        deviceIcon.setImageResource(R.drawable.ic_scales)
                    }

                    DeviceType.CODE_READER -> {
                        deviceIcon.setImageResource(R.drawable.ic_barcode_scanner)
                    }

                    else -> {
                        deviceIcon.setImageResource(R.drawable.ic_device_other)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeviceViewHolder {
        val holder = SearchDeviceItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).let { binding ->
            DeviceViewHolder(binding)
        }
        holder.binding.run {
            testDeviceButton.setOnClickListener { view -> onTestClick(view) }
            addDeviceButton.setOnClickListener { view -> onEditParamsClick(view) }
        }
        return holder
    }

    private fun onEditParamsClick(view: View) {
        // The index is the position stored at the last bind, so it matches the right entry only
        // while devices still holds what was bound.
        val index = view.tag as Int
        val deviceConfig = devices[index].second

        val printer = deviceConfig.toPrinter()
        // The printer and the mode are set before applyMode, which reads them to show the editor.
        // With a null state both assignments are skipped and applyMode returns at once.
        screen.state?.printer = printer
        screen.state?.mode = DeviceSearchScreen.ScreenMode.EDIT_PARAMETERS
        screen.applyMode()
    }

    private fun onTestClick(view: View) {
        val index = view.tag as Int
        val deviceConfig = devices[index].second
        val presenter = screen.presenter()
        val printer = deviceConfig.toPrinter()
        // Runs the connection test through the presenter's print service, with the result going to
        // a ConnectionCallback bound to the presenter.
        presenter.executeUseCase(
            presenter.printService, printer, ConnectionCallback(
                presenter, 1
            )
        )
    }

    companion object {
        /** The edit button's click handling, for callers that hold the adapter and the button. */
        @JvmStatic
        fun onEditParamsClick(adapter: DeviceListAdapter, view: View) {
            adapter.onEditParamsClick(view)
        }
    }
}
