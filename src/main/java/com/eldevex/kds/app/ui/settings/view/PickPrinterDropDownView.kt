/*
 * Drop-down for choosing a printer, built on SpinnerHelper, whose shown text is a two-line entry
 * with a name above a second line. setFormattedText splits the text at line breaks and styles the
 * two lines with separate sizes and colors. It then puts the text into the drop-down without
 * filtering. initView inflates the layout that getTextInputLayout and getDropDown return, so it
 * has to run before either is used.
 */
package com.eldevex.kds.app.ui.settings.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.ui.autocomplete.SpinnerHelper
import app.util.ColorUtils
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.EldevexDropdownViewBinding

class PickPrinterDropDownView(context: Context, attrs: AttributeSet?) :
    SpinnerHelper(context, attrs), TextWatcher {
    lateinit var binding: EldevexDropdownViewBinding
    override fun getTextInputLayout(): TextInputLayout {
        return binding.textInputLayout
    }

    override fun getDropDown(): MaterialAutoCompleteTextView {
        return binding.dropDown
    }

    override fun setFormattedText(formattedText: String) {
        // The text needs at least one line break, or reading index 1 throws; anything after a
        // second break is dropped. For "Bar\nP1", the name spans 0 to 3 and the second line spans
        // 4 to 6, skipping the break at 3.
        val fixedText = formattedText.split("\n")
        val name = fixedText.get(0)
        val ip = fixedText.get(1)
        var text = name + "\n" + ip
        val spannable: Spannable = SpannableString(text)
        spannable.setSpan(
            AbsoluteSizeSpan(
                resources.getDimensionPixelSize(R.dimen.eldevex_text_size_small),
                false
            ), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(context, R.color.gray_600)),
            0,
            name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(
                resources.getDimensionPixelSize(R.dimen.eldevex_text_size_tiny),
                false
            ), name.length + 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(context, R.color.eldevex_disabled_color)),
            name.length + 1,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The false argument sets the text without filtering the suggestion list.
        getDropDown().setText(spannable, false)
    }

    override fun initView() {
        binding = EldevexDropdownViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.dropDown.setText(null)
        // With saving disabled, the system does not restore this view's text after recreation, so
        // code has to set the shown value again.
        binding.textInputLayout.isSaveEnabled = false
        binding.dropDown.isSaveEnabled = false
        binding.dropDown.setDropDownBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.eldevex_semi_background_color
                )
            )
        )
        // Registers this view as a watcher of the drop-down text.
        binding.dropDown.addTextChangedListener(this)
    }
}
