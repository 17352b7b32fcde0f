/*
 * Shows the upload progress of one FileEntry as a dialog that receives RequestHandler.Command
 * values through the RxJava Consumer interface. onResume subscribes this dialog for uploadFile.
 * onStart and onDestroyView unsubscribe by the file's name. accept turns each command into a
 * progress update, a finished upload or an error view. An error shown when the state is saved goes
 * into the bundle under "errorMessage". onCreateView reads it back, and onResume shows it once in
 * place of the empty progress view. The dialog can't be cancelled by back or by touching outside,
 * so it closes only through the close button or after a finished upload.
 */
package app.ui.connectionstate

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.UploadFileDialogBinding
import app.kds.sync2.RequestHandler
import com.eldevex.kds.app.ui.home.HomeActivity
import app.util.OrientationUtils
import app.util.text.DisplayUtils
import kds.di.DaggerAppComponent
import com.eldevex.kds.domain.model.FileEntry
import io.reactivex.functions.Consumer as DataConsumer
import kotlin.math.max
import kotlin.math.min

class UploadFileDialog : DialogFragment(),
        DataConsumer<RequestHandler.Command> {

    companion object

    /**
     * The caller sets this before showing the dialog; when it or its file name is null, nothing is
     * unsubscribed, and subscribe still receives the null entry.
     */
    var uploadFile: FileEntry? = null
    /**
     * Holds a restored error only until the next onResume, which shows it and sets it back to
     * null.
     */
    private var errorMessage: String? = null

    lateinit var uploadFileService: RequestHandler
    private lateinit var binding: UploadFileDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UploadFileDialogBinding.inflate(inflater, container, false)

        savedInstanceState?.apply {
            errorMessage = getString("errorMessage", null)
        }

        binding.closeButton.setOnClickListener { handleCloseClick(it) }

        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val minWidth = DisplayUtils.convertDpToPixel(400f, activity).toInt()
        val orientation = OrientationUtils.getCurrentOrientation(activity)
        // In portrait the dialog takes two thirds of the screen width, otherwise half, never less
        // than 400dp: a 1080 px portrait screen gives 720, and at density 2 the 800 px minimum
        // wins.
        val viewWidth = if (orientation == Configuration.ORIENTATION_PORTRAIT) metrics.widthPixels * 2 / 3 else metrics.widthPixels / 2
        params.width = max(viewWidth, minWidth)

        binding.root.layoutParams = params

        with((GoPOSKDSApplication.get().connectivityComponent as DaggerAppComponent.AppComponentImpl)) {
            UploadFileDialog_MembersInjector.injectUploadFileService(this@UploadFileDialog,
                    uploadFileServiceProvider.get())
        }

        return binding.root
    }

    override fun onStart() {
        // The file's earlier subscription is dropped on every onStart (onResume subscribes again).
        // A null file or name skips it.
        uploadFile?.file?.name?.apply {
            uploadFileService.unsubscribe(this)
        }

        super.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only an error that is visible is saved, so a dialog that is showing progress comes back
        // with a fresh 0% view.
        if (binding.errorContainer.visibility == View.VISIBLE) {
            outState.putString("errorMessage", binding.errorLabel.text.toString())
        }
    }

    override fun onResume() {
        super.onResume()

        // also returns the non-null message, so the elvis branch runs only when there is no
        // restored error and resets the view to an empty 0%.
        errorMessage?.also {
            showError(it)
            errorMessage = null
        } ?: showProgress(null, null)

        // Subscribing after the view is reset lets the first incoming command overwrite the
        // placeholder.
        uploadFileService.subscribe(uploadFile, this)
    }

    override fun onDestroyView() {
        // Ends the subscription made in onResume so a dismissed dialog gets no more commands.
        uploadFile?.file?.name?.apply {
            uploadFileService.unsubscribe(this)
        }

        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val window = dialog.window!!
        window.requestFeature(DialogFragment.STYLE_NO_TITLE)
        // Together with setCancelable(false), neither an outside touch nor the back key closes the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)

        setCancelable(false)

        return dialog
    }

    private fun handleCloseClick(v: View) {
        dismiss()
    }

    override fun accept(data: RequestHandler.Command) {
        when (data) {
            is RequestHandler.Command.RangeCommand -> {
                Log.d("UPLOAD", "${data.start}/${data.end}")
                showProgress(data.start, data.end)
            }
            is RequestHandler.Command.EmptyCommand -> {
                // An EmptyCommand marks the upload as finished: the bar is set to full, a message
                // is shown, and the dialog is dismissed, which then unsubscribes in onDestroyView.
                binding.uploadProgress.progress = 100
                binding.uploadInfo.text = "100%"

                (activity as HomeActivity).showMessage(getString(R.string.file_uploaded))

                dismiss()
            }
            is RequestHandler.Command.TextCommand -> {
                // A null text falls back to the generic upload-error string in showError.
                showError(data.text)
            }
        }
    }

    private fun showError(text: String?) {
        with(binding) {
            errorContainer.visibility = View.VISIBLE
            downloadContainer.visibility = View.INVISIBLE
            // The error container is shown and the progress container is hidden but keeps its
            // place in the layout.
            text?.also {
                errorLabel.text = text
            } ?: run {
                errorLabel.text = getString(R.string.file_translation_uploading_error)
            }
        }
    }

    private fun showProgress(completed: Long?, total: Long?) {
        binding.errorContainer.visibility = View.INVISIBLE
        binding.downloadContainer.visibility = View.VISIBLE

        when {
            completed != null && total != null ->
                with(binding) {
                    // The percentage is clamped to 0..100; for example 512000 of 1024000 gives 50,
                    // a total of 0 with completed above 0 gives Infinity and clamps to 100, and 0
                    // of 0 gives NaN, which toInt turns into 0.
                    val progress = min(max((completed / total.toDouble() * 100).toInt(), 0), 100)
                    uploadProgress.progress = progress
                    uploadInfo.text = "$progress%"
                    // Sizes use whole-number division by 1000, so 512999 bytes show as "512KB".
                    sendLabel.text = "${(completed / 1000).toInt()}KB"
                    toSendLabel.text = "${(total / 1000).toInt()}KB"
                }
            else -> {
                with(binding) {
                    uploadProgress.progress = 0
                    uploadInfo.text = "0%"
                    sendLabel.text = ""
                    toSendLabel.text = ""
                }
            }
        }
    }
}
