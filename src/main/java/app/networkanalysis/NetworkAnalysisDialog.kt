/*
 * Shows, in a fragment, the network analysis service's last upload result, its current
 * configuration and the stored logs, with buttons to close, refresh and upload now. onCreateView
 * fills the injected fields by hand from the application's component, wires the buttons and draws
 * once. updateViews re-reads the service and the log repository on each call, so every refresh
 * shows current data.
 */
package app.networkanalysis

import app.callbacks.ItemRepository
import app.callbacks.NetworkAnalysisService
import app.kds.ui.BaseFragment
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.databinding.NetworkAnalysisDialogBinding
import kds.di.DaggerAppComponent
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class NetworkAnalysisDialog : BaseFragment() {

    @Inject
    lateinit var presenter2: NetworkAnalysisPresenter

    @Inject
    lateinit var networkAnalysisService: NetworkAnalysisService

    @Inject
    lateinit var logRepository: ItemRepository

    lateinit var binding: NetworkAnalysisDialogBinding

    val logsAdapter = LogAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NetworkAnalysisDialogBinding.inflate(inflater, container, false)

        // Member injection through the application's component
        val application = requireActivity().application as GoPOSKDSApplication
        // The component is cast to its concrete implementation so its providers can be read
        // directly. The cast throws if the application holds any other component type.
        val component = application.component as DaggerAppComponent.AppComponentImpl
        val appComponentImpl = component.singletonComponent
        val useCaseCacheService = appComponentImpl.appServiceProvider.get()
        val exceptionMessageConverter = appComponentImpl.cacheRepositoryProvider.get()

        // These injections must run before presenter2 is read below and before updateViews reads
        // networkAnalysisService and logRepository. Reading a lateinit field any earlier throws.
        PresenterInjector.injectPresenter(this, NetworkAnalysisPresenter(useCaseCacheService, exceptionMessageConverter))

        PresenterInjector.injectNetworkAnalysisService(this, component.networkAnalysisServiceProvider.get())

        PresenterInjector.injectLogRepository(this, component.logRepositoryProvider.get())

        binding.logsRecycler.layoutManager = LinearLayoutManager(context)
        binding.logsRecycler.adapter = logsAdapter

        binding.dismissButton.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .remove(this@NetworkAnalysisDialog)
                .commit()
        }
        binding.refreshButton.setOnClickListener { updateViews() }
        binding.uploadNowButton.setOnClickListener { uploadNow() }

        presenter = presenter2
        presenter2.view = this

        updateViews()

        return binding.root
    }

    override fun onInvisible() {
        updateViews()
    }

    /**
     * Runs sync on a new thread and discards any exception, so a failure appears only through what
     * getLastResult later reports. The refresh is posted to the UI thread and is skipped when the
     * activity is gone or the fragment is no longer added.
     */
    private fun uploadNow() {
        Thread {
            try {
                networkAnalysisService.sync()
            } catch (e: Exception) {
            }
            activity?.runOnUiThread {
                if (isAdded) {
                    updateViews()
                }
            }
        }.start()
    }

    fun updateViews() {
        val config = networkAnalysisService.currentConfig()
        val status = networkAnalysisService.getLastResult()

        // With no result, a fixed placeholder is shown. Otherwise the text is the formatted date
        // plus either a success line with the log count, or a failure line with the error message,
        // which is empty when the message is null.
        val lastUploadText = when (status) {
            null -> "Brak"
            else -> {
                val formattedTimestamp = dateFormat.format(status.date)
                when (val error = status.error) {
                    null -> "$formattedTimestamp\nWysłano poprawnie\nLogów: ${status.logsCount}"
                    else -> "$formattedTimestamp\nNie udało się wysłać logów\n${error.message ?: ""}"
                }
            }
        }

        binding.lastUploadValue.text = lastUploadText
        binding.configurationValue.text = (
            "enabled: ${config.enabled}\n" +
                "pingTimeoutMs: ${config.pingTimeoutMs}\n" +
                "webPingPeriodMs: ${config.webPingPeriodMs}\n" +
                "maxTimeWithoutLogMs: ${config.maxTimeWithoutLogMs}"
            )

        val logs = logRepository.getLogs().sortedWith(LogTimeComparator<Any>())
        logsAdapter.items.run {
            clear()
            addAll(logs)
        }
        logsAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Shared by every instance, and bound to the default locale read when the companion is
         * first initialized.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        /** What the close button does: removes the dialog's fragment. */
        @JvmStatic
        fun dismissDialog(dialog: NetworkAnalysisDialog, view: View) {
            dialog.parentFragmentManager.beginTransaction()
                .remove(dialog)
                .commit()
        }
    }
}
