/*
 * Drop-down for picking an order preparation status, built on SpinnerHelper, that shows a
 * pie-chart icon matching the selected status. The icons are loaded once when the view is
 * constructed. updateStatusIcon first lets the base class handle the selection, then reads the
 * adapter's selected key and puts the matching icon at the start of the field. initView inflates
 * the layout that getTextInputLayout and getDropDown return.
 */
package com.eldevex.kds.app.ui.settings.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.kds.order.OrderStatus
import app.ui.autocomplete.SpinnerHelper
import app.util.ColorResources as DrawableUtils
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.StatusPreparationDropDownViewBinding

class StatusPreparationDropDownView(context: Context, attrs: AttributeSet?) :
    SpinnerHelper(context, attrs), TextWatcher {
    lateinit var binding: StatusPreparationDropDownViewBinding
    /**
     * updateStatusIcon picks each icon by OrderStatus. Because these are vars, callers can swap an
     * icon before the next update.
     */
    var newIcon: Drawable? = DrawableUtils.getDrawable(context, R.drawable.ic_pie_chart_orange)
    var inprogressIcon: Drawable? = DrawableUtils.getDrawable(context, R.drawable.ic_pie_chart_blue)
    var readyIcon: Drawable? = DrawableUtils.getDrawable(context, R.drawable.ic_pie_chart_primary)
    var packedIcon: Drawable? = DrawableUtils.getDrawable(context, R.drawable.ic_pie_chart_green)
    var receivedIcon: Drawable? = DrawableUtils.getDrawable(context, R.drawable.ic_pie_chart_red)
    var deliveredIcon: Drawable? = DrawableUtils.getDrawable(context, R.drawable.ic_pie_chart_accent)


    override fun getTextInputLayout(): TextInputLayout {
        return binding.textInputLayout
    }

    override fun getDropDown(): MaterialAutoCompleteTextView {
        return binding.dropDown
    }

    override fun initView() {
        binding = StatusPreparationDropDownViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.dropDown.setText(null)
        // Saving is disabled on both views, so the text is not restored after recreation and code
        // has to set it again.
        binding.textInputLayout.isSaveEnabled = false
        binding.dropDown.isSaveEnabled = false
        binding.dropDown.setDropDownBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.gray_600
                )
            )
        )
        binding.dropDown.addTextChangedListener(this)
        // A second watcher is attached here. EmptyTextWatcher's methods have empty bodies, so it
        // reacts to no change.
        getDropDown().addTextChangedListener(EmptyTextWatcher())
    }

    class EmptyTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun updateStatusIcon(
        textObject: Any?,
        selectType: SpinnerHelper.SelectBy,
        setText: Boolean
    ) {
        super.updateStatusIcon(textObject, selectType, setText)
        // The selected key must be an OrderStatus or null, or the cast throws. A null adapter or
        // key, and any status without its own branch, falls back to newIcon; RECEIVED, for
        // example, gives receivedIcon.
        val icon = when (dropDownAdapter?.findSelectedKey() as OrderStatus?) {
            OrderStatus.NEW -> newIcon
            OrderStatus.IN_PROGRESS -> inprogressIcon
            OrderStatus.READY -> readyIcon
            OrderStatus.PACKED -> packedIcon
            OrderStatus.RECEIVED -> receivedIcon
            else -> newIcon
        }
        // Relative placement puts the icon at the start, which is the right side in right-to-left
        // layouts; the other three sides are cleared.
        getDropDown().setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }
}
