/*
 * Models printer settings as a sealed hierarchy in which each setting carries the Java class of
 * its value and a default. PrinterParameterType fixes the device type to Printer and routes
 * applyToPrinter by subtype to a single Printer setter, casting the untyped value to what that
 * setter takes. The companion groups ready-made instances into three lists.
 */
package app.printing.device

import app.printer.PaperCutType
import com.eldevex.kds.domain.model.device.Device
import com.eldevex.kds.domain.model.device.Printer

sealed class PrinterSetting<D : Device>(
    val valueType: Class<*>, val defaultValue: Any
) {
    /**
     * Takes the value untyped; each implementation casts it to the type its setting expects.
     */
    abstract fun applyToPrinter(printer: Printer, value: Any?)

    sealed class PrinterParameterType(
        valueType: Class<*>,
        defaultValue: Any
    ) : PrinterSetting<Printer>(valueType, defaultValue) {

        class StringSettingEmpty(valueType: Class<*>, defaultValue: Any) : PrinterParameterType(valueType, defaultValue)

        class PaperCutTypeSetting : PrinterParameterType(PaperCutType::class.java, PaperCutType.STANDARD)

        class DefaultOnSetting(valueType: Class<*>, defaultValue: Any) : PrinterParameterType(valueType, defaultValue)

        class ToggleSetting(valueType: Class<*>, defaultValue: Any) : PrinterParameterType(valueType, defaultValue)

        class FlagSetting(valueType: Class<*>, defaultValue: Any) : PrinterParameterType(valueType, defaultValue)

        class BooleanOptionSetting(valueType: Class<*>, defaultValue: Any) : PrinterParameterType(valueType, defaultValue)

        class EnabledSetting(valueType: Class<*>, defaultValue: Any) : PrinterParameterType(valueType, defaultValue)

        class DefaultIntSetting(valueType: Class<*>, defaultValue: Any) : PrinterParameterType(valueType, defaultValue)

        class IntSettingZero(valueType: Class<*>, defaultValue: Any) : PrinterParameterType(valueType, defaultValue)
        class IntSettingAlt(valueType: Class<*>, defaultValue: Any) : PrinterParameterType(valueType, defaultValue)

        class StringSetting(valueType: Class<*>, defaultValue: Any) : PrinterParameterType(valueType, defaultValue)

        // Final, so no subtype can change the dispatch. Every subtype has a branch. The casts
        // throw when the value is null or of another type, except for DefaultIntSetting, where
        // null leaves the paper width unchanged.
        final override fun applyToPrinter(printer: Printer, value: Any?) {
            when (this) {
                is EnabledSetting -> printer.setNeutralCharacters(value as Boolean)
                is IntSettingZero -> printer.setDrawerKick1Command(value as Int)
                is IntSettingAlt -> printer.setDrawerKick2Command(value as Int)
                is DefaultIntSetting -> (value as Int?)?.let { printer.setPaperWidth(it) }
                is PaperCutTypeSetting -> printer.setPaperCutType(value as PaperCutType)
                is DefaultOnSetting -> printer.setKeepConnection(value as Boolean)
                is ToggleSetting -> printer.setCanvasPrintMode(value as Boolean)
                is FlagSetting -> printer.setCheckStatusWhenPrinting(value as Boolean)
                is BooleanOptionSetting -> printer.setUsbTestMode(value as Boolean)
                is StringSettingEmpty -> printer.setLogin(value as String)
                is StringSetting -> printer.setPassword(value as String)
            }
        }

        companion object {

            /**
             * Both string settings default to empty. In applyToPrinter, StringSettingEmpty sets
             * the login and StringSetting sets the password.
             */
            val settings: List<PrinterParameterType> = listOf(
                StringSettingEmpty(String::class.java, ""),
                StringSetting(String::class.java, "")
            )

            val advanceSettings: List<PrinterParameterType> = emptyList()

            /**
             * Int::class.java and Boolean::class.java are the primitive int and boolean classes,
             * not the boxed ones. The defaults 48 and 0 match keys in PrinterParameterSpinner's
             * option maps, so those defaults can be selected there.
             */
            val additionalSettings: List<PrinterParameterType> = listOf(
                DefaultIntSetting(Int::class.java, 48),
                ToggleSetting(Boolean::class.java, false),
                DefaultOnSetting(Boolean::class.java, true),
                EnabledSetting(Boolean::class.java, false),
                IntSettingZero(Int::class.java, 0),
                IntSettingAlt(Int::class.java, 0),
                PaperCutTypeSetting(),
                BooleanOptionSetting(Boolean::class.java, false),
                FlagSetting(Boolean::class.java, false)
            )
        }
    }
}
