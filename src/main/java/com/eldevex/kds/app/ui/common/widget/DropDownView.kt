/*
 * Wraps a Material auto-complete field in a TextInputLayout for SpinnerHelper. initView inflates
 * the layout into this view and configures the field, and the two getters hand SpinnerHelper the
 * inflated views. The view registers itself as the field's TextWatcher, so text changes reach this
 * class's TextWatcher callbacks.
 */
package com.eldevex.kds.app.ui.common.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.ui.autocomplete.SpinnerHelper
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.EldevexDropdownViewBinding

class DropDownView(context: Context, attrs: AttributeSet?) : SpinnerHelper(context, attrs), TextWatcher {
    /**
     * Set in initView, so reading it before that throws.
     */
    lateinit var binding: EldevexDropdownViewBinding

    override fun initView() {
        binding = EldevexDropdownViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.dropDown.setText(null)
        // With state saving off, the framework does not restore the typed text on recreation.
        binding.textInputLayout.isSaveEnabled = false
        binding.dropDown.isSaveEnabled = false
        binding.dropDown.setDropDownBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.background)))
        binding.dropDown.addTextChangedListener(this)
    }

    override fun getDropDown(): MaterialAutoCompleteTextView = binding.dropDown
    override fun getTextInputLayout(): TextInputLayout = binding.textInputLayout
}
