/*
 * Shows one row for each of the five order statuses, with a colour swatch and a title, and lets
 * the user toggle which statuses are picked. A row's picked state is held only in the visibility
 * of its unselected overlay. A hidden overlay means picked, with black text, and a shown overlay
 * means not picked, with grey text. applyStatusChangeMode sets that state from a mode. After
 * enableMarking, a tap on a row flips it and reports the new state to the listener set by
 * setStatusPreparationPickListener. setActiveStatusPreparations covers unlisted statuses with an
 * inactive overlay, and disableMarking makes row taps do nothing.
 */
package com.eldevex.kds.app.ui.common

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
import com.eldevex.kds.app.databinding.StatusPreparationChangeRangePreviewBinding
import com.eldevex.kds.app.ui.bill.view.bill.PreparationStatusTitles as StatusPreparationTitles
import com.eldevex.kds.app.ui.bill.view.StatusColors as StatusPreparationColors
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode
import app.kds.order.OrderStatus as StatusPreparationType

class StatusPreparationChangeRangeView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(
    context,
    attrs
) {

    /**
     * Inflated and attached to this frame during construction; it is declared before init, so the
     * row views already exist when init runs.
     */
    val binding = StatusPreparationChangeRangePreviewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    interface OnPickListener {

        // Called after a tap has already updated the row; isSelected is true when the tap picked
        // the status and false when it unpicked it.
        fun onSelectionChanged(
            statusPreparationType: StatusPreparationType,
            isSelected : Boolean
        )
    }

    /**
     * Null until setStatusPreparationPickListener is called; taps still toggle rows then, but
     * nothing is told.
     */
    private var pickListener: OnPickListener? = null

    /**
     * Fills each row's colour and title once; container taps do nothing until enableMarking or
     * disableMarking gives them a listener.
     */
    init {
         StatusPreparationType.values().toList().forEach {
             setupStatusRow(it)
             // Setting any listener makes the inactive overlay clickable, so a tap on it is
             // consumed there and changes nothing; the inner it here is the tapped View, not the
             // status.
             getInactiveLayout(it).setOnClickListener { ignoreClick(it) }
        }
    }

    private fun ignoreClick(view: View) {
        // Deliberately left blank. No action on disable status click.
    }

    private fun setupStatusRow(statusPreparationType: StatusPreparationType) {
        val color =  StatusPreparationColors.getColorActive(statusPreparationType)
        getStatusColor(statusPreparationType).setBackgroundColor(color)
        getStatusName(statusPreparationType).text = StatusPreparationTitles.getStatusPreparationTypeTitle(statusPreparationType)
    }

    /**
     * Picked hides the unselected overlay and turns the title black; not picked shows the overlay
     * and greys the title. The listener is not called from here.
     */
    private fun updateSelection(
        statusPreparationType: StatusPreparationType,
        canPick: Boolean
    ) {
        getUnselectedLayout(statusPreparationType).isVisible = !canPick
        if (canPick) {
            getStatusName(statusPreparationType).setTextColor(ContextCompat.getColor(context, R.color.gpBlack))
        }
        else {
            getStatusName(statusPreparationType).setTextColor(ContextCompat.getColor(context, R.color.gpGrey4))
        }
    }

    /**
     * Rows whose status the mode contains become picked and all others unpicked; no listener is
     * notified.
     */
    fun applyStatusChangeMode(statusChangeMode: StatusChangeMode) {
        StatusPreparationType.values().toList().forEach {
            updateSelection(it, statusChangeMode.containsStatus(it))
        }
    }

    fun disableMarking() {
        StatusPreparationType.values().toList().forEach {
            // Replaces the toggling listener with a no-op, so the container stays clickable but a
            // tap changes no state.
            getStatusContainer(it).setOnClickListener { ignoreClick(it) }
        }
    }

    fun enableMarking() {
        StatusPreparationType.values().toList().forEach {
            getStatusContainer(it).setOnClickListener { _ ->
                // A shown "unselected" overlay means the status is not picked yet, so the click picks it
                val canPick = getUnselectedLayout(it).visibility != View.GONE
                // Example: on a row with its overlay shown, canPick is true, so the overlay is
                // hidden and the listener gets true; a second tap finds it GONE and reverses both.
                updateSelection(it, canPick)
                pickListener?.onSelectionChanged(it, canPick)
            }
        }
    }

    /**
     * Maps each status to its numbered view, NEW to 1 through RECEIVED to 5, in the same order as
     * the other getters; with no else branch, a new status value would not compile until every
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

    fun getInactiveLayout(statusPreparationType: StatusPreparationType): ImageView {
        return when (statusPreparationType) {
            StatusPreparationType.NEW -> binding.inactiveLayout1
            StatusPreparationType.IN_PROGRESS -> binding.inactiveLayout2
            StatusPreparationType.READY -> binding.inactiveLayout3
            StatusPreparationType.PACKED -> binding.inactiveLayout4
            StatusPreparationType.RECEIVED -> binding.inactiveLayout5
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

    fun getStatusName(statusPreparationType: StatusPreparationType): TextView {
        return when (statusPreparationType) {
            StatusPreparationType.NEW -> binding.statusName1
            StatusPreparationType.IN_PROGRESS -> binding.statusName2
            StatusPreparationType.READY -> binding.statusName3
            StatusPreparationType.PACKED -> binding.statusName4
            StatusPreparationType.RECEIVED -> binding.statusName5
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

    /**
     * Shows the inactive overlay on each status missing from the list, so [NEW, READY] covers
     * IN_PROGRESS, PACKED and RECEIVED, and an empty list covers all five. Picked state is left as
     * it was.
     */
    fun setActiveStatusPreparations(activeStatusPreparation: List<StatusPreparationType>) {
        StatusPreparationType.values().toList().forEach {
            getInactiveLayout(it).isVisible = !activeStatusPreparation.contains(it)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setStatusPreparationPickListener(statusPreparationPickListener: OnPickListener) {
        pickListener = statusPreparationPickListener
    }
}
