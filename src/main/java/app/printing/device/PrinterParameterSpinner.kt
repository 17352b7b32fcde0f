/*
 * Shows an integer printer setting as a labelled dropdown with an optional error line.
 * bindParameter fills the title and error text, chooses the option map by setting subtype,
 * installs an AutoCompleteAdapter over it and selects the setting's default. applyValue later
 * selects a given value, falling back to the default on null. getValue reads the selected key back
 * from the lateinit adapter, so it needs bindParameter to have run first.
 */
package app.printing.device

import com.eldevex.kds.app.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ui.autocomplete.AutoCompleteAdapter
import app.ui.autocomplete.SpinnerHelper
import com.eldevex.kds.app.databinding.SettingsPrinterParameterSpinnerViewBinding

class PrinterParameterSpinner(
    androidContext: Context,
    attributes: AttributeSet?,
    defStyle: Int

) : DeviceParameterView<Int>(androidContext, attributes, defStyle) {

    lateinit var spinnerBinding: SettingsPrinterParameterSpinnerViewBinding

    init {
        // Inflated with attachToRoot true, so the layout's views become children of this view as
        // soon as it is constructed.
        spinnerBinding = SettingsPrinterParameterSpinnerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var adapter: AutoCompleteAdapter<Int>
    lateinit var map: Map<Int, String>

    override fun bindParameter(deviceParam: PrinterSetting<*>) {

        spinnerBinding.run {
            parameterTitleLabel.text = getDescription(deviceParam)

            getErrorMessage(deviceParam)?.let {
                parameterDescLabel.visibility = View.VISIBLE
                parameterDescLabel.text = it
            } ?: run {
                parameterDescLabel.visibility = View.GONE
            }

            // Paper width offers fixed character counts, and both drawer-kick settings offer 0 to
            // 6, with 0 shown as OFF. Any other setting type throws, so only these three subtypes
            // can be bound here.
            map = when (deviceParam) {
                is PrinterSetting.PrinterParameterType.DefaultIntSetting -> {
                    mapOf(
                        Pair(32, "32 ${context.getString(R.string.printer_characters)}"),
                        Pair(40, "40 ${context.getString(R.string.printer_characters)}"),
                        Pair(42, "42 ${context.getString(R.string.printer_characters)}"),
                        Pair(48, "48 ${context.getString(R.string.printer_characters)}"),
                        Pair(60, "60 ${context.getString(R.string.printer_characters)}"),
                        Pair(62, "62 ${context.getString(R.string.printer_characters)}")
                    )
                }
                is PrinterSetting.PrinterParameterType.IntSettingZero,
                is PrinterSetting.PrinterParameterType.IntSettingAlt -> {
                    mapOf(
                        Pair(0, "OFF"),
                        Pair(1, "1"),
                        Pair(2, "2"),
                        Pair(3, "3"),
                        Pair(4, "4"),
                        Pair(5, "5"),
                        Pair(6, "6")
                    )
                }

                else -> {
                    throw RuntimeException()
                }
            }
            // The lambda reads callback each time the adapter invokes it, not when the adapter is
            // built.
            adapter = AutoCompleteAdapter(context, map) { callback }
            spinner.setAdapter(adapter)
            // Example: a DefaultIntSetting registered with default 48 selects the entry keyed 48,
            // and an IntSettingZero with default 0 selects OFF.
            SpinnerHelper.selectValue(spinner, deviceParam.defaultValue, SpinnerHelper.SelectBy.VALUE)

            adapter.notifyDataSetChanged()
        }
    }

    override fun applyValue(parameterType: PrinterSetting.PrinterParameterType, value: Int?) {
        value?.let {
            SpinnerHelper.selectValue(spinnerBinding.spinner, it, SpinnerHelper.SelectBy.VALUE)
        } ?: run {
            SpinnerHelper.selectValue(
                spinnerBinding.spinner,
                parameterType.defaultValue,
                SpinnerHelper.SelectBy.VALUE
            )
        }
    }

    override fun getValue(): Int? {
        return adapter.findSelectedKey()
    }
}
