/*
 * Lays out a bill summary panel whose sizes, paddings and text sizes all follow a scale factor
 * read from the BILL_LIST_SCALING_FACTOR setting. The property initializers run before the
 * constructor body, so scaleFactor and dimens are ready when the constructor inflates the binding,
 * attaches a BillSummaryAdapter with a vertical FixLinearLayoutManager and applies dimens once.
 * onDimensionsChanged then resizes the panel's own views, hands the dimens to the adapter and
 * rescales the row holders currently attached to the list. It skips all of this work when the
 * scale factor has not changed.
 */
package com.eldevex.kds.app.ui.bill.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldevex.kds.app.ui.common.FixLinearLayoutManager
import kds.di.DaggerAppComponent
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.databinding.BillSummaryViewBinding
import com.eldevex.kds.data.persistence.storage.SettingsStorage
import ui.scaling.BaseDimensions
import ui.scaling.ScaleListener
import ui.scaling.ScaledDimensions
import ui.scaling.ScaledViewHolder
import settings.SettingKey

class BillSummaryView : FrameLayout, ScaleListener {
    val binding: BillSummaryViewBinding

    val adapter: BillSummaryAdapter
    var settingStorage: SettingsStorage? = (GoPOSKDSApplication.app().getConnectivityComponent() as DaggerAppComponent.AppComponentImpl).settingsStorageProvider.get()
    /**
     * Holds the scale factor applied by the last onDimensionsChanged; it is null until the first
     * call, so that call always runs.
     */
    var lastBindScaleFactory: Float? = null
    /**
     * Read from settings at construction and later replaced by the scale of each dimens that is
     * applied.
     */
    var scaleFactor = (GoPOSKDSApplication.app().getConnectivityComponent() as DaggerAppComponent.AppComponentImpl).settingsStorageProvider.get()
        .getFloatSetting(SettingKey.BILL_LIST_SCALING_FACTOR)
    var dimens: BaseDimensions = ScaledDimensions(scaleFactor, context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding =
            BillSummaryViewBinding.inflate(LayoutInflater.from(context), this, true)

        adapter = BillSummaryAdapter()
        binding.list.setAdapter(adapter)
        binding.list.setLayoutManager(FixLinearLayoutManager(LinearLayoutManager.VERTICAL))
        onDimensionsChanged(dimens)
    }

    override fun onDimensionsChanged(dimens: BaseDimensions) {
        // A second call with the same scaleFactor returns here, so a dimens object with an equal
        // scale but different sizes is ignored.
        if (lastBindScaleFactory != null && lastBindScaleFactory == dimens.scaleFactor) {
            return
        }
        scaleFactor = dimens.scaleFactor
        this.dimens = dimens
        // Set default width of the item view
        binding.itemView.layoutParams.width = (dimens.panelWidth * 0.8).toInt()
        binding.itemView.setPadding(
            dimens.horizontalPadding, 0,
            dimens.horizontalPadding, 0
        )
        binding.headerContainer.setPadding(
            dimens.horizontalPadding, dimens.horizontalPadding,
            dimens.horizontalPadding, dimens.horizontalPadding
        )
        binding.summaryContainer.setPadding(0, dimens.horizontalPadding, 0, dimens.horizontalPadding)
        binding.list.setPadding(0, dimens.verticalPadding, 0, dimens.verticalPadding)
        binding.headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.headerTextSize.toFloat())
        binding.countLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.countTextSize.toFloat())
        binding.countInfoLabel.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            dimens.headerTextSize.toFloat()
        )
        binding.countInfoLabel.setPadding(0, 0, dimens.verticalPadding, 0)
        binding.countLabel.setPadding(dimens.verticalPadding, 0, dimens.verticalPadding, 0)
        (binding.statusPreparationFilterIcon.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            dimens.iconMargin,
            dimens.iconMargin,
            dimens.iconMargin,
            dimens.iconMargin
        )
        binding.statusPreparationFilterContainer.layoutParams.width = dimens.containerSize
        binding.statusPreparationFilterContainer.layoutParams.height = dimens.containerSize

        binding.countLabel.setMinHeight(dimens.containerSize)
        binding.countLabel.setMinWidth(dimens.containerSize)

        adapter.dimens = dimens
        // Only children currently laid out are reached; the cast expects each of their holders to
        // implement ScaledViewHolder.
        for (i in 0..<binding.list.getChildCount()) {
            val child: View = binding.list.getChildAt(i)
            val holder: ScaledViewHolder? =
                binding.list.getChildViewHolder(child) as ScaledViewHolder?
            if (holder != null) {
                holder.onDimensionsChanged(dimens)
            }
        }
        // Recorded last, so the early return above skips work only after a full pass has
        // completed.
        lastBindScaleFactory = dimens.scaleFactor
    }


}
