/*
 * Turns a flat list of DiffItem entries into four row kinds for a RecyclerView: header rows for
 * BillLineKey, line rows for BillLineGroup, info rows for KdsItemViewModel and a hide-all row for
 * anything else. getItemViewType picks the kind. onCreateViewHolder inflates the binding through
 * InflaterService and wires the constructor's listeners once per holder. bindBillItem fills each
 * row from the item at its position. The shared shadowVisible flag is read on every bind;
 * lockAndRefresh, animateRefresh and unlockAndRefresh set it and then notify every row with a
 * payload, so the partial-bind path only toggles shadows and refreshes times instead of rebinding
 * whole rows.
 */
package com.eldevex.kds.app.ui.bill.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.BillAllHideItemBinding
import com.eldevex.kds.app.databinding.BillBillLineItemBinding
import com.eldevex.kds.app.databinding.BillHeaderBillItemBinding
import com.eldevex.kds.app.databinding.BillInfoItemBinding
import com.eldevex.kds.app.service.InflaterService
import com.eldevex.kds.app.ui.bill.view.bill.BillAllHideItemViewHolder
import com.eldevex.kds.app.ui.bill.view.bill.BillHeaderItemViewHolder
import com.eldevex.kds.app.ui.bill.view.bill.BillInfoViewHolder
import com.eldevex.kds.app.ui.bill.view.bill.BillItemViewHolder
import com.eldevex.kds.app.ui.bill.view.bill.BillLineItemViewHolder
import com.eldevex.kds.domain.viewModel.AllHideViewModel
import com.eldevex.kds.domain.viewModel.BillLineGroup
import com.eldevex.kds.domain.viewModel.DiffItem
import com.eldevex.kds.domain.viewModel.BillLineKey
import com.eldevex.kds.domain.viewModel.KdsItemViewModel
import app.util.ColorUtils
import android.view.View.OnLongClickListener as ItemLongClickListener
import android.view.View.OnClickListener as BillLineListener
import android.view.View.OnClickListener as HeaderClickListener
import android.view.View.OnClickListener as InfoClickListener
import payload.BillAnimatePayload
import payload.BillRefreshPayload
import ui.scaling.BaseDimensions
import android.transition.Fade
import android.transition.TransitionManager
import java.util.AbstractList
import java.util.ArrayList

/**
 * Adapter for the header, line, info and hide-all rows of a bill.
 */
class BillLineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val inflaterService: InflaterService
    private val lineClickListener: BillLineListener?
    private val lineItemListener: ItemLongClickListener?
    private val headerClickListener: HeaderClickListener?
    private val hideAllClickListener: View.OnClickListener?
    private val infoClickListener: InfoClickListener?
    private val infoCallback: View.OnLongClickListener?
    private val recyclerView: RecyclerView
    /**
     * Read on every full and partial bind; true while the rows show their shadow, set by
     * animateRefresh and cleared by unlockAndRefresh.
     */
    var shadowVisible = false

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * bindBillItem; they only need to be distinct from each other.
     */
    private val TYPE_HEADER = 1
    private val TYPE_BILL_LINE = 2
    private val TYPE_INFO = 3
    private val TYPE_ALL_HIDE = 4
    /**
     * The default setter does not notify the adapter, so a caller that assigns a new list must
     * send the matching notify call itself.
     */
    var items: List<DiffItem> = ArrayList()
    /**
     * Applied to each holder when it is created and again at the end of each full bind, so a new
     * value reaches rows as they are rebound.
     */
    var dimens: BaseDimensions

    constructor(
        recyclerView: RecyclerView,
        inflaterService: InflaterService,
        lineClickListener: BillLineListener?,
        lineItemListener: ItemLongClickListener?,
        headerClickListener: HeaderClickListener?,
        hideAllClickListener: View.OnClickListener?,
        infoClickListener: InfoClickListener?,
        callback: View.OnLongClickListener?,
        dimens: BaseDimensions
    ) {
        // recyclerView is used only as the root of the fade transition in animateRefresh.
        this.recyclerView = recyclerView
        this.inflaterService = inflaterService
        this.lineClickListener = lineClickListener
        this.lineItemListener = lineItemListener
        this.headerClickListener = headerClickListener
        this.hideAllClickListener = hideAllClickListener
        this.infoClickListener = infoClickListener
        this.infoCallback = callback
        this.dimens = dimens
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Checks run in this order, and any item that is not a BillLineGroup, BillLineKey or
     * KdsItemViewModel is treated as the hide-all row, which bindBillItem then casts to
     * AllHideViewModel.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.get(position) is BillLineGroup) {
            return TYPE_BILL_LINE
        }
        if (items.get(position) is BillLineKey) {
            return TYPE_HEADER
        }
        if (items.get(position) is KdsItemViewModel) {
            return TYPE_INFO
        }
        return TYPE_ALL_HIDE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindBillItem(holder as BillItemViewHolder, position)
    }

    /**
     * Partial bind: a non-empty payload list updates only the shadow and, for BillRefreshPayload,
     * the times, while an empty list falls back to a full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        val itemViewHolder = holder as BillItemViewHolder
        // The shadow is set once per call however many payloads were merged, so a
        // BillAnimatePayload alone does nothing beyond this step.
        if (payloads.isNotEmpty()) {
            if (shadowVisible) {
                itemViewHolder.showShadow()
            } else {
                itemViewHolder.hideShadow()
            }
            for (payload in payloads) {
                if (payload is BillRefreshPayload) {
                    // Header and hide-all rows have nothing to refresh for BillRefreshPayload;
                    // only line rows rebind their status time and info rows their times.
                    val viewType = getItemViewType(position)
                    if (viewType == TYPE_BILL_LINE) {
                        val line = holder as BillLineItemViewHolder
                        val model = items.get(position) as BillLineGroup
                        line.bindStatusTime(model)
                    } else if (viewType == TYPE_INFO) {
                        val info = holder as BillInfoViewHolder
                        val model = items.get(position) as KdsItemViewModel
                        info.bindTimes(model)
                    }
                }
            }
        } else {
            bindBillItem(itemViewHolder, position)
        }
    }

    /**
     * Listeners are attached here once per holder rather than on each bind, so recycled holders
     * keep them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var kdsViewHolder: BillItemViewHolder
        if (viewType == TYPE_HEADER) {
            val binding =
                inflaterService.getAndPreload(
                    parent.getContext(),
                    BillHeaderBillItemBinding::class
                )
            kdsViewHolder = BillHeaderItemViewHolder(binding.root)
            kdsViewHolder.binding = binding
            binding.headerValue.setOnClickListener(headerClickListener)
            // defaultHeight and headerHeight hold resolved color ints for the header text: grey2
            // for the closed, not-urgent state and blue2 for every other state.
            kdsViewHolder.defaultHeight =
                ColorUtils.getColor(binding.root.context, R.color.grey2)
            kdsViewHolder.headerHeight =
                ColorUtils.getColor(binding.root.context, R.color.blue2)
        } else if (viewType == TYPE_BILL_LINE) {
            val binding =
                inflaterService.getAndPreload(
                    parent.getContext(),
                    BillBillLineItemBinding::class
                )
            kdsViewHolder = BillLineItemViewHolder(binding, lineClickListener, lineItemListener)
        } else if (viewType == TYPE_INFO) {
            val binding =
                inflaterService.getAndPreload(parent.getContext(), BillInfoItemBinding::class)
            kdsViewHolder = BillInfoViewHolder(binding, infoClickListener, infoCallback)
        } else if (viewType == TYPE_ALL_HIDE) {
            val binding =
                inflaterService.getAndPreload(parent.getContext(), BillAllHideItemBinding::class)
            kdsViewHolder = BillAllHideItemViewHolder(binding.root)
            kdsViewHolder.binding = binding
            binding.root.setOnClickListener(hideAllClickListener)
        } else {
            // Reached only if a view type other than the four codes arrives, which getItemViewType
            // never returns.
            throw RuntimeException("Wrong item type")
        }
        // The holder starts with the adapter's current dimens; bindBillItem applies them again, so
        // later changes to dimens also reach it.
        kdsViewHolder.onDimensionsChanged(dimens)
        return kdsViewHolder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    }

    /**
     * The bill was opened for a gesture: the rows show their shadow until unlockAndRefresh.
     */
    fun lockAndRefresh() {
        animateRefresh()
    }

    /**
     * Clears the shadow and sends BillAnimatePayload to every row, so each row takes the
     * partial-bind path and only hides its shadow, with no fade transition.
     */
    fun unlockAndRefresh() {
        shadowVisible = false
        notifyItemRangeChanged(0, items.size, BillAnimatePayload())
    }

    /**
     * Order matters: the flag must be set before the notify so the partial binds read true, and
     * beginDelayedTransition must run before the views change so the Fade(IN) animates the shadow
     * appearing.
     */
    fun animateRefresh() {
        shadowVisible = true
        val changeType = Fade(Fade.IN)
        TransitionManager.beginDelayedTransition(recyclerView, changeType)
        notifyItemRangeChanged(0, items.size, BillAnimatePayload())
    }

    /**
     * Full bind shared by both onBindViewHolder overloads; the view type decides the cast of both
     * the item and the holder, so items and holders must stay in step.
     */
    private fun bindBillItem(billItemViewHolder: BillItemViewHolder, position: Int) {
        Log.d("View perf", "BillLineAdapter position:$position")
        val viewType = getItemViewType(position)
        if (viewType == TYPE_HEADER) {
            val model = items.get(position) as BillLineKey
            val headerViewHolder = billItemViewHolder as BillHeaderItemViewHolder
            val visible = shadowVisible
            val headerBillHeight = headerViewHolder.headerHeight
            val view = headerViewHolder.itemView
            // Re-applies the holder's own stored dimens first; the adapter's dimens are applied to
            // every holder at the end of this method.
            headerViewHolder.onDimensionsChanged(headerViewHolder.dimens)
            val billItemBinding = headerViewHolder.binding
            // The rank is stored as the tag of the clickable header view, so headerClickListener
            // can read which rank was tapped from the clicked view.
            billItemBinding.headerValue.setTag(model.rank)
            // Header text and style depend on three flags. With rank 3: enabled, closed and urgent
            // gives the rank pattern plus the urgent suffix on a blue shape in headerHeight color.
            // Enabled and closed but not urgent gives the rank plus the not-served suffix on a
            // transparent shape in defaultHeight color. Enabled but not closed gives the plain
            // rank pattern on blue. Disabled gives the disabled-table pattern on blue. In each
            // case 3 fills the format argument.
            if (model.enabled) {
                if (model.closed) {
                    if (model.urgent) {
                        // The two resource strings are joined before formatting, so rank is
                        // formatted into the combined pattern.
                        billItemBinding.headerValue.setText(
                            String.format(
                                view.context.getString(R.string.bill_line_rank) + view.context.getString(
                                    R.string.bill_line_rank_urgent
                                ), model.rank
                            )
                        )
                        billItemBinding.headerValue.setBackgroundResource(R.drawable.bill_item_header_shape_blue)
                        billItemBinding.headerValue.setTextColor(headerBillHeight)
                    } else {
                        billItemBinding.headerValue.setText(
                            String.format(
                                view.context.getString(R.string.bill_line_rank) + view.context.getString(
                                    R.string.bill_line_not_served
                                ), model.rank
                            )
                        )
                        billItemBinding.headerValue.setBackgroundResource(R.drawable.bill_item_header_shape_transparent)
                        billItemBinding.headerValue.setTextColor(headerViewHolder.defaultHeight)
                    }
                } else {
                    billItemBinding.headerValue.setText(
                        String.format(
                            view.context.getString(R.string.bill_line_rank),
                            model.rank
                        )
                    )
                    billItemBinding.headerValue.setBackgroundResource(R.drawable.bill_item_header_shape_blue)
                    billItemBinding.headerValue.setTextColor(headerBillHeight)
                }
            } else {
                billItemBinding.headerValue.setText(
                    String.format(
                        view.context.getString(
                            R.string.bill_line_rank_disabled_table
                        ), model.rank
                    )
                )
                billItemBinding.headerValue.setBackgroundResource(R.drawable.bill_item_header_shape_blue)
                billItemBinding.headerValue.setTextColor(headerBillHeight)
            }
            // Headers set their shadow here directly, while the other row kinds receive
            // shadowVisible through their bind calls.
            if (visible) {
                billItemBinding.shadowContainer.setVisibility(View.VISIBLE)
            } else {
                billItemBinding.shadowContainer.setVisibility(View.GONE)
            }
        } else if (viewType == TYPE_BILL_LINE) {
            val model = items.get(position) as BillLineGroup
            val billLineViewHolder = billItemViewHolder as BillLineItemViewHolder
            billLineViewHolder.bind(model, shadowVisible)
        } else if (viewType == TYPE_INFO) {
            val model = items.get(position) as KdsItemViewModel
            val billLineViewHolder = billItemViewHolder as BillInfoViewHolder
            billLineViewHolder.bind(model, shadowVisible)
        } else if (viewType == TYPE_ALL_HIDE) {
            val model = items.get(position) as AllHideViewModel
            val allHideViewHolder = billItemViewHolder as BillAllHideItemViewHolder
            allHideViewHolder.bind(shadowVisible, model)
        }
        billItemViewHolder.onDimensionsChanged(dimens)
    }
}
