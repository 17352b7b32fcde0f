/*
 * Edits one boolean printer setting as a titled switch row. bindParameter fills in the title and
 * an optional error line. applyValue sets the switch from a stored value or from the setting's
 * default, and getValue reads the switch back. Tapping anywhere on the row flips the switch.
 */
package app.printing.device

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.eldevex.kds.app.databinding.SettingsPrinterParameterBooleanViewBinding

internal class BooleanParamView(context: Context, attributes: AttributeSet?, styleRes: Int) : DeviceParameterView<Boolean>(context, attributes, styleRes) {

    private val binding: SettingsPrinterParameterBooleanViewBinding = SettingsPrinterParameterBooleanViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override fun bindParameter(deviceParam: PrinterSetting<*>) {
        binding.parameterTitleLabel.setText(getDescription(deviceParam))
        // When getErrorMessage returns null, the run branch hides the description label, so a row
        // rebound after an error does not keep showing the old message.
        getErrorMessage(deviceParam)?.also { error ->
            binding.parameterDescLabel.isVisible = true
            binding.parameterDescLabel.setText(error)
        } ?: run {
            binding.parameterDescLabel.isVisible = false
        }
        setOnClickListener { binding.parameterSwitch.run { isChecked = !isChecked } }
        binding.parameterSwitch.setOnCheckedChangeListener { _, _ ->
            callback
        }
    }

    override fun applyValue(deviceParameterType: PrinterSetting.PrinterParameterType, value: Boolean?) {
        // A null value means nothing is stored, so the switch takes defaultValue instead. That
        // default must be a Boolean for this setting, or the cast throws a ClassCastException.
        if (value == null) {
            binding.parameterSwitch.isChecked = deviceParameterType.defaultValue as Boolean
        } else {
            binding.parameterSwitch.isChecked = value
        }
    }

    override fun getValue(): Boolean {
        return binding.parameterSwitch.isChecked
    }

    companion object {
        /** The row's click handling: flips the switch. */
        @JvmStatic
        fun toggleSwitch(paramView: BooleanParamView, view: View) {
            paramView.binding.parameterSwitch.run { isChecked = !isChecked }
        }
    }
}
