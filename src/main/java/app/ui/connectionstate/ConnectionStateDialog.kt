/*
 * Displays synchronisation health in a dialog with two parts: a remote server block, and a master
 * terminal block for the sync modes that use a master. Dependencies are injected in onCreateView,
 * so onViewCreated can read stored settings, the master terminal and server reachability and write
 * them into the bound layout. Any missing date or address shows as the lowercased unknown-terminal
 * string. A long press on the remote server section replaces this dialog with the network analysis
 * dialog.
 */
package app.ui.connectionstate

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import settings.ImportSource
import settings.SettingKey
import app.functional.DateUtils
import app.functional.DateUtils as TimeUtils
import app.networkanalysis.NetworkAnalysisDialog
import app.common.StringUtils
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.ConnectionStateDialogBinding
import com.eldevex.kds.app.ui.home.HomeActivity
import com.eldevex.kds.data.persistence.storage.SettingsStorage
import com.eldevex.kds.data.service.MasterTerminalProvider
import com.eldevex.kds.data.service.SyncStatusProvider
import com.eldevex.kds.domain.model.PosTerminal
import java.util.Date
import javax.inject.Inject

class ConnectionStateDialog : DialogFragment() {

    @Inject
    lateinit var masterService: MasterTerminalProvider

    @Inject
    lateinit var settingStorage: SettingsStorage

    @Inject
    lateinit var connectionStateService: SyncStatusProvider

    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ConnectionStateDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConnectionStateDialogBinding.inflate(inflater, container, false)

        val connectivityComponent = GoPOSKDSApplication.get().connectivityComponent
        // Injection runs here, before the view is returned. This ensures the lateinit services are
        // set when onViewCreated reads them, and moving it later would make those reads throw.
        connectivityComponent.inject(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val lastSyncAllDate = settingStorage.getDateSetting(SettingKey.LAST_SYNC_ALL_DATE)
        // Despite its name, this value is read as epoch milliseconds, because it is wrapped in
        // Date(it) below.
        val delay = settingStorage.getLongSetting(SettingKey.SERVER_TIME_DIFFERENCE_LAST_UPDATE)

        // A null last-sync date falls back to the lowercased unknown text. The `""+` prefix only
        // turns the formatted value into a String.
        val lastConnString = lastSyncAllDate?.let {
            ""+DateUtils.formatDateAndTimeWithComa(it)
        } ?: getString(R.string.liquibaseLockEntity_unknownTerminal).lowercase()

        var diff = TimeUtils.getTimeDifference()
        // The difference is in ms and getTimeString takes seconds. The sign is dropped by Math.abs
        // before formatting and put back by hand, so a diff of -90,000 ms is shown as "-" followed
        // by the text for 90 s.
        val serverDateDiff = if (diff < 0L) {
            "-" + DateUtils.getTimeString((Math.abs(diff) / 1000L).toInt())
        } else {
            DateUtils.getTimeString((Math.abs(diff) / 1000L).toInt())
        }

        // This uses the same fallback as lastConnString. It is formatted with formatDateAndTime,
        // not the comma variant.
        val lastServerDiffUpdate = delay?.let {
            ""+ DateUtils.formatDateAndTime(Date(it))
        } ?: getString(R.string.liquibaseLockEntity_unknownTerminal).lowercase()

        binding.remoteServerSyncLayout.remoteServerDiffLabel.text = serverDateDiff
        binding.remoteServerSyncLayout.remoteServerLastConnLabel.text = lastConnString
        binding.remoteServerSyncLayout.remoteServerLastDiffCheckLabel.text = lastServerDiffUpdate

        val masterTerminal: PosTerminal? = masterService.masterTerminal
        val syncMode: ImportSource = settingStorage.getEnumSetting(ImportSource::class.java, SettingKey.P2P_DATA_SYNC_MODE)
        val masterCommunicationState: Boolean = settingStorage.getBooleanSetting(SettingKey.P2P_MASTER_COMMUNICATION_STATE)

        // Only ENABLED_IF_MASTER_SET and P2P fill in the master block. OFF and REMOTE_SERVER hide
        // it.
        when(syncMode) {
            ImportSource.ENABLED_IF_MASTER_SET, ImportSource.P2P -> {
                // When no master terminal is known, the run branch below hides the whole master
                // container.
                masterTerminal?.let { terminal ->
                    binding.p2pSyncLayout.terminalMasterName.text = terminal.terminalName
                    // The stored ipAddress is shown only when StringUtils.isNotEmpty accepts
                    // appVersion. Otherwise the unknown text replaces it, even if an address is
                    // present.
                    binding.p2pSyncLayout.terminalMasterIp.text = if (StringUtils.isNotEmpty(terminal.appVersion)) {
                        terminal.ipAddress
                    } else {
                        getString(R.string.liquibaseLockEntity_unknownTerminal).lowercase()
                    }

                    // Each of the four timestamps is formatted relative to TimeUtils.now() by
                    // formatTimeSecLength. A null date gives the unknown text.
                    binding.p2pSyncLayout.terminalMasterLastSyncTime.text = terminal.lastImportDate?.let {
                        DateUtils.formatTimeSecLength(it, TimeUtils.now())
                    } ?: getString(R.string.liquibaseLockEntity_unknownTerminal).lowercase()

                    binding.p2pSyncLayout.terminalMasterLastSendDiscoveryLabel.text = terminal.lastDiscoverySendDate?.let {
                        DateUtils.formatTimeSecLength(it, TimeUtils.now())
                    } ?: getString(R.string.liquibaseLockEntity_unknownTerminal).lowercase()

                    binding.p2pSyncLayout.terminalMasterLastReceiveDiscoveryLabel.text = terminal.lastDiscoveryReceiveDate?.let {
                        DateUtils.formatTimeSecLength(it, TimeUtils.now())
                    } ?: getString(R.string.liquibaseLockEntity_unknownTerminal).lowercase()

                    binding.p2pSyncLayout.terminalMasterLastSendBroadcastLabel.text = terminal.lastBroadcastDiscoveryDate?.let {
                        DateUtils.formatTimeSecLength(it, TimeUtils.now())
                    } ?: getString(R.string.liquibaseLockEntity_unknownTerminal).lowercase()

                    // The green connected state needs three things at once: a discovery sent and a
                    // discovery received within the last minute, and the stored communication flag
                    // set to true. For example, if the send was 30 s ago but the receive was 70 s
                    // ago, the receive time is older than nowMinusMinutes(1), so the block turns
                    // red and shows disconnected.
                    if (terminal.lastDiscoverySendDate != null && terminal.lastDiscoverySendDate!!.time >
                            TimeUtils.nowMinusMinutes(1).time
                        && terminal.lastDiscoveryReceiveDate != null && terminal.lastDiscoveryReceiveDate!!.time >
                                TimeUtils.nowMinusMinutes(1).time
                        && masterCommunicationState
                    ) {
                        binding.p2pSyncLayout.terminalMasterContainer.background = app.util.ColorResources.getDrawable(requireActivity(), R.drawable.rect_flat_green)
                        binding.p2pSyncLayout.statusText.text = getString(R.string.status_connected)
                    } else {
                        binding.p2pSyncLayout.terminalMasterContainer.background = app.util.ColorResources.getDrawable(requireActivity(), R.drawable.rect_flat_red)
                        binding.p2pSyncLayout.statusText.text = getString(R.string.status_disconnected)
                    }

                    // The container is made visible only after all its fields are filled, so a
                    // terminal that is found always shows its full block.
                    binding.p2pSyncLayout.terminalMasterContainer.visibility = View.VISIBLE
                } ?: run {
                    binding.p2pSyncLayout.terminalMasterContainer.visibility = View.GONE
                }
            }

            ImportSource.OFF, ImportSource.REMOTE_SERVER -> {
                binding.p2pSyncLayout.terminalMasterContainer.visibility = View.GONE
            }
        }

        // Reachability is read once, when onViewCreated runs. Nothing in this class updates the
        // label afterwards.
        if (connectionStateService.serverReachable) {
            binding.remoteServerSyncLayout.remoteServerStateContainer.background = app.util.ColorResources.getDrawable(requireContext(), R.drawable.rect_flat_green)
            binding.remoteServerSyncLayout.remoteServerStateLabel.text = getString(R.string.status_connected)
        } else {
            binding.remoteServerSyncLayout.remoteServerStateContainer.background = app.util.ColorResources.getDrawable(requireContext(), R.drawable.rect_flat_red)
            binding.remoteServerSyncLayout.remoteServerStateLabel.text = getString(R.string.status_disconnected)
        }

        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        // The dialog dismisses itself before asking the host to show NetworkAnalysisDialog. The
        // cast throws ClassCastException unless the host activity is a HomeActivity.
        binding.remoteServerSyncLayout.root.setOnLongClickListener {
            dismiss()
            (requireActivity() as HomeActivity).showDialogFragment(NetworkAnalysisDialog::class.java)
            // Returning true marks the long press as consumed, so no ordinary click follows it.
            true
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Android requires requestFeature before the window's content is set. Calling it here,
        // right after the dialog is created, keeps that order and removes the title bar.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background leaves the layout's own drawables to define the
        // visible shape.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * The connection state chosen in this dialog; ClickDispatcher kind 3 hands it to a host that
     * implements ConnectionStateListener.
     */
    var state: app.kds.order.SyncStatus? = null

    /**
     * onStateSelected accepts null, which matches state starting out as null.
     */
    interface ConnectionStateListener {
        fun onStateSelected(state: app.kds.order.SyncStatus?)
    }

    companion object
}
