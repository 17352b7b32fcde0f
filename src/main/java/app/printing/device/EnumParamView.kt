/*
 * Edits the paper cut type setting as a titled drop-down of three localized choices, and reads the
 * choice back as the enum key of the selected entry. bindParameter builds the choice map and the
 * adapter and preselects the setting's default. It must therefore run before getValue, which reads
 * the lateinit adapter, and before applyValue, which needs the spinner to hold its entries.
 */
package app.printing.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.printer.PaperCutType
import app.ui.autocomplete.AutoCompleteAdapter
import app.ui.autocomplete.SpinnerHelper
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.SettingsPrinterParameterSpinnerViewBinding

internal class EnumParamView(context: Context, attributes: AttributeSet?, styleRes: Int) : DeviceParameterView<Enum<*>>(context, attributes, styleRes) {

    private val binding: SettingsPrinterParameterSpinnerViewBinding = SettingsPrinterParameterSpinnerViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    lateinit var map: Map<Enum<*>, String>
    lateinit var adapter: AutoCompleteAdapter<Enum<*>>

    override fun bindParameter(deviceParam: PrinterSetting<*>) {
        binding.parameterTitleLabel.setText(getDescription(deviceParam))
        getErrorMessage(deviceParam)?.also { error ->
            binding.parameterDescLabel.isVisible = true
            binding.parameterDescLabel.setText(error)
        } ?: run {
            binding.parameterDescLabel.isVisible = false
        }
        // Only PaperCutTypeSetting is accepted here. Binding any other setting throws a
        // RuntimeException, so other enum settings cannot use this view.
        if (deviceParam is PrinterSetting.PrinterParameterType.PaperCutTypeSetting) {
            map = mapOf(
                Pair(PaperCutType.STANDARD, context.getString(R.string.PaperCutType_STANDARD)),
                Pair(PaperCutType.FULL, context.getString(R.string.PaperCutType_FULL)),
                Pair(PaperCutType.PARTIAL, context.getString(R.string.PaperCutType_PARTIAL))
            )
            adapter = AutoCompleteAdapter(context, map) {
                callback
            }
            binding.spinner.setAdapter(adapter)
            // The default is selected at bind time, and a later applyValue call may replace it
            // with the stored value.
            SpinnerHelper.selectValue(
                binding.spinner, deviceParam.defaultValue as Enum<*>, SpinnerHelper.SelectBy.VALUE
            )
            adapter.notifyDataSetChanged()
        } else {
            throw RuntimeException()
        }
    }

    override fun applyValue(parameterType: PrinterSetting.PrinterParameterType, value: Enum<*>?) {
        // A null value falls back to the setting's default, cast to Enum. A default that is not an
        // enum would throw at this cast.
        if (value == null) {
            SpinnerHelper.selectValue(binding.spinner, parameterType.defaultValue as Enum<*>, SpinnerHelper.SelectBy.VALUE)
        } else {
            SpinnerHelper.selectValue(binding.spinner, value, SpinnerHelper.SelectBy.VALUE)
        }
    }

    override fun getValue(): Enum<*>? {
        // Returns whatever findSelectedKey yields, which the nullable return type allows to be
        // null.
        return adapter.findSelectedKey()
    }
}
