/*
 * Binds one bill card, which is a nested RecyclerView of bill lines whose gestures are routed back
 * through this holder. bindBill stores the BillViewModel, diffs its billLines against the
 * adapter's current items and dispatches the changes. refresh and updateDimens push timer and
 * scaling updates into the nested list. Each gesture handler first calls
 * billLockListener.onBillLongClick(bill) and stops if it returns true; otherwise it calls
 * onBillOpened, locks the adapter with lockAndRefresh, and forwards the gesture to the
 * BillListener, and unlockAndRefresh undoes this with onBillClosed. Line and range gestures
 * dereference bill with !!, so bindBill must run before them.
 */
package com.eldevex.kds.app.ui.bill.view.bill

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.kds.app.databinding.BillBillItemBinding
import com.eldevex.kds.app.service.InflaterService
import com.eldevex.kds.app.ui.bill.adapter.BillDiffCallback
import com.eldevex.kds.app.ui.bill.adapter.BillLineAdapter
import com.eldevex.kds.app.ui.bill.adapter.BillListener
import com.eldevex.kds.app.ui.common.FixLinearLayoutManager
import com.eldevex.kds.domain.viewModel.BillLineGroup
import com.eldevex.kds.domain.viewModel.BillLineKey
import com.eldevex.kds.domain.viewModel.BillViewModel
import com.eldevex.kds.domain.viewModel.DiffItem
import payload.BillAnimatePayload
import payload.BillRefreshPayload
import ui.scaling.BaseDimensions
import ui.scaling.ScaledViewHolder
import java.util.LinkedList

class BillLineHolder(val binding: BillBillItemBinding, inflaterService: InflaterService, val billLockListener: BillItemCallback, iBillActionListener: BillListener)
    : ScaledViewHolder(binding.root) {
    companion object {
        /**
         * Click dispatcher entries (ViewClickDispatcher kind 10, LongClickDispatcher kind 0) for
         * the tag gestures.
         */
        @JvmStatic
        fun onTagClick(holder: BillLineHolder, view: View) {
            holder.onTagClick(view)
        }

        @JvmStatic
        fun onTagLongClick(holder: BillLineHolder, view: View): Boolean {
            return holder.onTagLongClick(view)
        }
    }

    /**
     * Assigned by bindBill and null until the first bind.
     */
    var bill : BillViewModel? = null

    val actionListener: BillListener? = iBillActionListener

    /**
     * Each gesture listener handed to the adapter calls back into one of this holder's private
     * handlers below.
     */
    val adapter: BillLineAdapter = BillLineAdapter(binding.billLineList,
            inflaterService,
            View.OnClickListener { onLineClick(it) },
            View.OnLongClickListener { onLineLongClick(it) },
            View.OnClickListener { onSelectRange(it) },
            View.OnClickListener { onTagClick(it) },
            View.OnClickListener { onTagAltClick(it) },
            View.OnLongClickListener { onTagLongClick(it) },
            dimens)

    init {
        with(binding.billLineList) {
            layoutManager = FixLinearLayoutManager(RecyclerView.VERTICAL)
            adapter = this@BillLineHolder.adapter
        }
    }

    private fun onLineClick(view: View?) {
        // Returns quietly when the view does not map to a BillLineGroup, so the lock check is not
        // even consulted.
        val lineViewModel = findLineForView(view) ?: return
        if (billLockListener.onBillLongClick(bill)) return
        // Without an action listener the click does nothing more, and the bill is neither opened
        // nor locked.
        if (actionListener != null) {
            billLockListener.onBillOpened(bill)
            adapter.lockAndRefresh()
            actionListener.onItemRemoved(lineViewModel)
        }
    }

    private fun onLineLongClick(view: View?): Boolean {
        // The long press is reported as consumed in every case, including when no line is found or
        // the lock check stops it.
        val lineViewModel = findLineForView(view) ?: return true
        if (billLockListener.onBillLongClick(bill)) return true
        if (actionListener != null) {
            billLockListener.onBillOpened(bill)
            adapter.lockAndRefresh()
            actionListener.onItemUpdated(lineViewModel)
        }
        return true
    }

    private fun onSelectRange (view: View) {
        if (billLockListener.onBillLongClick(bill)) return
        billLockListener.onBillOpened(bill)
        adapter.lockAndRefresh()
        // The header view's tag must hold its rank as an Int, or the cast throws.
        val rank = view.tag as Int
        // Collects the lines that directly follow the header with the clicked rank
        val itemsInGroup = ArrayList<Any>()
        // Example: for lines [Key rank 1, Group a, Group b, Key rank 2, Group c] and rank 1, the
        // loop skips up to Key 1, collects a and b, then breaks on Key 2. If no key matches, the
        // empty list is still sent.
        var inRange = false
        for (item in bill!!.billLines) {
            if (!inRange) {
                if (item is BillLineKey && item.rank == rank) {
                    inRange = true
                }
            } else if (item is BillLineGroup) {
                itemsInGroup.add(item)
            } else {
                break
            }
        }
        // Unlike the line handlers, this requires a non-null actionListener.
        actionListener!!.onItemsChanged(itemsInGroup)
    }

    private fun onTagClick(view: View) {
        if (billLockListener.onBillLongClick(bill)) return
        billLockListener.onBillOpened(bill)
        adapter.lockAndRefresh()
        // The tag must be a String id.
        actionListener!!.onIdSelected(view.tag as String)
    }
    
    private fun onTagAltClick(view: View) {
        if (billLockListener.onBillLongClick(bill)) return
        billLockListener.onBillOpened(bill)
        adapter.lockAndRefresh()
        actionListener!!.onIdHighlighted(view.tag as String)
    }

    /**
     * Returns true after acting, so the long press is reported as consumed.
     */
    private fun onTagLongClick(view: View): Boolean {
        // Returns false when the lock check stops it, so the long press is left unconsumed.
        if (billLockListener.onBillLongClick(bill)) return false
        billLockListener.onBillOpened(bill)
        adapter.lockAndRefresh()
        actionListener!!.onIdDeselected(view.tag as String)
        return true
    }

    /**
     * Called on every timer tick for a visible card: the lines rebind their times.
     */
    fun refresh() {
        // The payload marks a partial change over every item, so lines rebind with it instead of
        // being fully rebound.
        adapter.notifyItemRangeChanged(0, adapter.items.size, BillRefreshPayload())
    }

    fun unlockAndRefresh() {
        // The listener is told the bill closed before the adapter is unlocked.
        billLockListener.onBillClosed(bill)

        adapter.unlockAndRefresh()
    }

    override fun updateDimens(dimens: BaseDimensions): Boolean {
        var result = false

        with(binding) {
            // Supplies params when the list has none, so the width assignment below has something
            // to write to.
            if (billLineList.layoutParams == null) {
                billLineList.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            billLineList.layoutParams.width = dimens.billWidth

            adapter.dimens = dimens

            // Only attached children are visited; holders bound later get the new values through
            // adapter.dimens.
            for (i in 0 until billLineList.childCount) {
                val v = billLineList.getChildAt(i)
                (billLineList.getChildViewHolder(v) as ScaledViewHolder?)?.onDimensionsChanged(dimens)
            }

            // Always reports success.
            result = true
        }

        return result
    }

    /**
     * Finds bill line for provided view.
     * Returns NULL if there is something wrong (like child is out of range, no view holder for given view).
     */
    fun findLineForView(view: View?): BillLineGroup? {
        // A null view throws here, and a view that is not a child of the list yields
        // RecyclerView.NO_POSITION (-1), which fails the range check.
        val position = binding.billLineList.getChildAdapterPosition(view!!)

        var lineViewModel: BillLineGroup? = null

        val billLines: List<DiffItem>

        billLines = bill!!.billLines

        // Position 0 and positions past the end give null, as does any item that is not a
        // BillLineGroup.
        if (position > 0 && position < billLines.size) {
            lineViewModel = billLines[position] as? BillLineGroup
        }

        return lineViewModel
    }

    fun bindBill(viewModel: BillViewModel?, shadowVisible: Boolean, contentVisible: Boolean?) {
        onDimensionsChanged(dimens)

        bill = viewModel

        binding.billLineList.setHighlight(shadowVisible)

        val items = bill!!.billLines
        // Copies the old items before adapter.items is replaced, so the diff compares the old list
        // with the new one.
        val currentItems = LinkedList(adapter.items)

        // Move detection is off, so reordered lines come out as removals and insertions.
        val result = DiffUtil.calculateDiff(BillDiffCallback(currentItems, items), false)

        // Compared before the flag is overwritten, and contentVisible must be non-null or the next
        // line throws.
        val needFadeChange = adapter.shadowVisible != contentVisible
        adapter.shadowVisible = contentVisible!!
        adapter.items = items

        // Dispatched after items is set, so the adapter's counts already match the new list when
        // notifications arrive.
        result.dispatchUpdatesTo(adapter)
        if (needFadeChange) {
            // When the visibility flag flipped, every line gets an animate payload on top of the
            // diff updates.
            adapter.notifyItemRangeChanged(0, adapter.items.size, BillAnimatePayload())
        }
    }
}
