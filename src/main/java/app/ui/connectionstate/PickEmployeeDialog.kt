/*
 * Shows a cancelable dialog listing the employees from EmployeeStorage and reports the tapped
 * employee's id to an EmployeePickedListener before closing. newInstance attaches the listener.
 * onCreateView injects the employee and image storages from the application component, builds the
 * adapter with a callback to handleEmployeeSelected, and wires the cancel button. onViewCreated
 * then fills the adapter, so it depends on onCreateView having created the adapter first. A tap
 * reads the id that onBindViewHolder stored as the row view's tag, sends it through the holder's
 * onClickAction to handleEmployeeSelected, and from there to the listener.
 */
package app.ui.connectionstate

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.PickEmployeeToCallDialogBinding
import com.eldevex.kds.app.ui.common.CommonListItemView
import app.util.ColorUtils
import com.eldevex.kds.data.persistence.storage.BitmapStorage
import com.eldevex.kds.data.persistence.storage.EmployeeStorage
import kds.di.DaggerAppComponent
import com.eldevex.kds.domain.model.Employee
import java.util.Collections
import java.util.LinkedList

class PickEmployeeDialog : DialogFragment() {

    companion object {

        @JvmStatic
        fun newInstance(listener: EmployeePickedListener): PickEmployeeDialog {
            val dialog = PickEmployeeDialog()
            dialog.listener = listener

            return dialog
        }

        /**
         * Click dispatcher entry (ViewClickDispatcher kind 2): the cancel button.
         */
        @JvmStatic
        fun handleCancelClick(dialog: PickEmployeeDialog, v: View) {
            dialog.handleCancelClick(v)
        }
    }

    interface EmployeePickedListener {
        fun onEmployeePicked(employeeId: String)
    }

    class EmployeeViewHolder(
            view: View,
            private val onClickAction: (String) -> Unit,
            val imageStorage: BitmapStorage
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The inflated kds_common_list_item_view layout must contain an employeeItem view, or the
         * non-null assertion throws when the holder is created.
         */
        val listItemView = view.findViewById<CommonListItemView>(R.id.employeeItem)!!

        fun init() {
            listItemView.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View) {
            // The tag must be the String uniqueId set in onBindViewHolder, because the click
            // listener sits on the same listItemView that receives that tag.
            onClickAction(view.tag as String)
        }
    }

    class EmployeeAdapter(
            private val clickAction: (String) -> Unit,
            private val imageStorage: BitmapStorage
    ) : RecyclerView.Adapter<EmployeeViewHolder>() {

        /**
         * This list is read by position in onBindViewHolder and is refilled only by onViewCreated,
         * which calls notifyDataSetChanged afterwards.
         */
        val employees = ArrayList<Employee>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                EmployeeViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.kds_common_list_item_view, parent, false), clickAction,
                        imageStorage).apply { init() }

        override fun onBindViewHolder(holder: EmployeeViewHolder, position: Int) {
            val employee = employees[position]

            holder.itemView.tag = employee.uniqueId

            with(holder.listItemView) {
                // This tag is what onItemClick casts back to the employee id, so a row that was
                // never bound cannot report an id.
                tag = employee.uniqueId
                text = employee.displayName
                this.label = employee.initials
                labelBackgroundPaint.color = ColorUtils.parseColor(employee.colorOrDefault)
                setImage(holder.imageStorage[employee.imageUrl])
                // Holders are reused, so the tags are reset to an empty list and nothing from an
                // earlier employee stays on the row.
                tags = LinkedList<String>(Collections.emptyList())
                invalidate()
            }
        }

        override fun getItemCount() = employees.size
    }

    lateinit var employeeStorage: EmployeeStorage
    lateinit var imageStorage: BitmapStorage

    private lateinit var binding: PickEmployeeToCallDialogBinding

    private lateinit var adapter: EmployeeAdapter

    var listener: EmployeePickedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = PickEmployeeToCallDialogBinding.inflate(inflater, container, false)

        with((requireActivity().application as GoPOSKDSApplication).connectivityComponent as DaggerAppComponent.AppComponentImpl) {
            PickEmployeeDialog_MembersInjector.injectEmployeeStorage(
                    this@PickEmployeeDialog,
                    employeeStorageProvider.get())

            PickEmployeeDialog_MembersInjector.injectImageStorage(this@PickEmployeeDialog,
                    BitmapStorage(imageCacheConfig.get(), memoryCache.get(), diskCache.get(),
                            taskServiceProvider.get()))
        }

        setCancelable(true)

        // Each row click runs handleEmployeeSelected with the tapped employee's uniqueId.
        adapter = EmployeeAdapter({ handleEmployeeSelected(it) }, imageStorage)

        with(binding.employeeList) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@PickEmployeeDialog.adapter
        }

        binding.cancelButton.setOnClickListener { handleCancelClick(it) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter's list is replaced with the stored list in the same order, duplicates
        // included; an empty store leaves only the cancel button to close the dialog.
        adapter.apply {
            employees.clear()
            employees.addAll(employeeStorage.employeeList)
            notifyDataSetChanged()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val window = dialog.window!!
        // requestFeature must run before the dialog's content is set, which is why this happens in
        // onCreateDialog, before the view is attached.
        window.requestFeature(DialogFragment.STYLE_NO_TITLE)

        return dialog
    }

    private fun handleEmployeeSelected(employeeId: String) {
        // With no listener the pick is dropped, but the dialog still closes.
        listener?.onEmployeePicked(employeeId)

        dismiss()
    }

    private fun handleCancelClick(v: View) {
        dismiss()
    }
}
