/*
 * Renders the five order statuses as filter rows, each with a colour swatch and a label, and lets
 * the user toggle which rows are picked. A row counts as picked when its unselected overlay is
 * hidden and its label is black, and as unpicked when the overlay is shown and the label is grey.
 * init calls enableMarking, so taps work from construction, and each tap flips its row before
 * telling the listener. setStatusPreparations and setStatusChecked set picked state from outside
 * without notifying anyone. setActiveStatusPreparations hides whole rows whose status is not
 * listed.
 */
package com.eldevex.kds.app.ui.home.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.eldevex.common_ui.view.widget.TextView
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.BillSummaryStatusPreparationFilterViewBinding
import com.eldevex.kds.app.ui.bill.view.bill.PreparationStatusTitles as StatusPreparationTitles
import com.eldevex.kds.app.ui.bill.view.StatusColors as StatusPreparationColors
import app.kds.order.OrderStatus as StatusPreparationType

class BillsSummaryStatusPreparationFilterView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(
    context,
    attrs
) {

    /**
     * Inflated and attached during construction; it is declared before init, so the row views
     * exist when init fills them.
     */
    val binding = BillSummaryStatusPreparationFilterViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    interface OnPickListener {

        // Called after a tap has already updated the row; isSelected is true when the tap picked
        // the status.
        fun onSelectionChanged(
            statusPreparationType: StatusPreparationType,
            isSelected : Boolean
        )
    }

    /**
     * Null until setStatusPreparationPickListener is called; taps still toggle rows without it.
     */
    private var pickListener: OnPickListener? = null

    init {
         StatusPreparationType.values().toList().forEach {
             setupStatusRow(it)
        }
        // Rows answer taps from construction on; this class has no way to turn that off, and
        // calling enableMarking again only swaps in equivalent listeners.
        enableMarking()
    }

    private fun setupStatusRow(statusPreparationType: StatusPreparationType) {
        val color =  StatusPreparationColors.getColorActive(statusPreparationType)
        getStatusColor(statusPreparationType).setBackgroundColor(color)
        getStatusLabel(statusPreparationType).text = StatusPreparationTitles.getStatusPreparationTypeTitle(statusPreparationType)
    }

    /**
     * Picked hides the unselected overlay and turns the label black; not picked shows the overlay
     * and greys it. No listener is called from here.
     */
    private fun updateSelection(
        statusPreparationType: StatusPreparationType,
        canPick: Boolean
    ) {
        getUnselectedLayout(statusPreparationType).isVisible = !canPick
        if (canPick) {
            getStatusLabel(statusPreparationType).setTextColor(ContextCompat.getColor(context, R.color.gpBlack))
        }
        else {
            getStatusLabel(statusPreparationType).setTextColor(ContextCompat.getColor(context, R.color.gpGrey4))
        }
    }

    /**
     * Marks one row as picked or not, as the filter panel renders its stored filter.
     */
    fun setStatusChecked(statusPreparationType: StatusPreparationType, checked: Boolean) {
        updateSelection(statusPreparationType, checked)
    }

    fun setStatusPreparations(statusPreparations: List<StatusPreparationType>) {

        // An empty list marks every row as picked, not none: [] picks all five, while [READY]
        // picks only READY and unpicks the other four.
        if(statusPreparations.isEmpty()){
            StatusPreparationType.values().toList().forEach {
                updateSelection(it, true)
            }
        }
        else{
            StatusPreparationType.values().toList().forEach {
                updateSelection(it, statusPreparations.contains(it))
            }
        }
    }

    fun enableMarking() {
        StatusPreparationType.values().toList().forEach {
            getStatusContainer(it).setOnClickListener { _ ->
                // A shown "unselected" overlay means the status is not picked yet, so the click picks it
                val canPick = getUnselectedLayout(it).visibility != View.GONE
                // Example: a row with its overlay shown gives canPick true, so the overlay is
                // hidden and the listener receives true; a second tap finds it GONE and reverses
                // both.
                updateSelection(it, canPick)
                pickListener?.onSelectionChanged(it, canPick)
            }
        }
    }

    /**
     * Maps each status to its numbered view, NEW to 1 through RECEIVED to 5, in the same order as
     * the other getters; with no else branch, a new status value would not compile until each
     * getter maps it.
     */
    fun getStatusContainer(statusPreparationType: StatusPreparationType): CardView {
        return when (statusPreparationType) {
            StatusPreparationType.NEW -> binding.statusContainer1
            StatusPreparationType.IN_PROGRESS -> binding.statusContainer2
            StatusPreparationType.READY -> binding.statusContainer3
            StatusPreparationType.PACKED -> binding.statusContainer4
            StatusPreparationType.RECEIVED -> binding.statusContainer5
        }
    }

    fun getStatusColor(statusPreparationType: StatusPreparationType): ImageView {
        return when (statusPreparationType) {
            StatusPreparationType.NEW -> binding.statusColor1
            StatusPreparationType.IN_PROGRESS -> binding.statusColor2
            StatusPreparationType.READY -> binding.statusColor3
            StatusPreparationType.PACKED -> binding.statusColor4
            StatusPreparationType.RECEIVED -> binding.statusColor5
        }
    }

    fun getStatusLabel(statusPreparationType: StatusPreparationType): TextView {
        return when (statusPreparationType) {
            StatusPreparationType.NEW -> binding.statusLabel1
            StatusPreparationType.IN_PROGRESS -> binding.statusLabel2
            StatusPreparationType.READY -> binding.statusLabel3
            StatusPreparationType.PACKED -> binding.statusLabel4
            StatusPreparationType.RECEIVED -> binding.statusLabel5
        }
    }

    fun getUnselectedLayout(statusPreparationType: StatusPreparationType): ImageView {
        return when (statusPreparationType) {
            StatusPreparationType.NEW -> binding.unselectedLayout1
            StatusPreparationType.IN_PROGRESS -> binding.unselectedLayout2
            StatusPreparationType.READY -> binding.unselectedLayout3
            StatusPreparationType.PACKED -> binding.unselectedLayout4
            StatusPreparationType.RECEIVED -> binding.unselectedLayout5
        }
    }

    fun setActiveStatusPreparations(activeStatusPreparation: List<StatusPreparationType>) {
        // An empty list hides every row, the same result the other branch would give because
        // contains is false for each status; otherwise only listed statuses stay visible, so [NEW,
        // PACKED] leaves two rows. Hidden rows keep their picked state.
        if(activeStatusPreparation.isEmpty()){
            StatusPreparationType.values().toList().forEach {
                getStatusContainer(it).isVisible = false
            }
        }
        else{
            StatusPreparationType.values().toList().forEach {
                getStatusContainer(it).isVisible = activeStatusPreparation.contains(it)
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setStatusPreparationPickListener(statusPreparationPickListener: OnPickListener) {
        pickListener = statusPreparationPickListener
    }
}
