/*
 * Base view for editing one printer setting: a subclass reads and writes the typed value, and this
 * class keeps the setting being edited and maps its type to help and error texts. setDeviceParam
 * stores the setting first and only then asks the subclass to bind it, so bindParameter can rely
 * on getDeviceParameterType. Both text lookups are chains of instanceof tests on the setting's
 * type; they return resource strings, a few fixed literal texts, or null or an empty string when
 * no case matches.
 */
package app.printing.device;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.kotlin.KotlinArrays;

import app.printing.device.PrinterSetting.PrinterParameterType;

import com.eldevex.kds.app.R;

/**
 * V is the value type a subclass edits: getValue returns it and applyValue receives it.
 */
public abstract class DeviceParameterView<V> extends LinearLayout {

    public static final DeviceParameterCompanion Companion = new DeviceParameterCompanion();
    /**
     * Stays null until setDeviceParam or setDeviceParameterType runs; read it through
     * getDeviceParameterType, which refuses a null value.
     */
    public PrinterSetting<?> deviceParameterType;

    public interface Callback {}

    /**
     * Subclasses apply a value for the given parameter type; nothing in this class calls it.
     */
    public abstract void applyValue(PrinterParameterType printerParameterType, V value);

    /**
     * Called by setDeviceParam right after the setting is stored, so the subclass can fill the
     * view from it.
     */
    public abstract void bindParameter(PrinterSetting<?> printerSetting);

    public abstract V getValue();

    public DeviceParameterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Never returns null: when the field is unset it calls throwUninitialized with the property
     * name, and if that returns, throw null raises a NullPointerException.
     */
    public final PrinterSetting<?> getDeviceParameterType() {
        PrinterSetting<?> printerSetting = this.deviceParameterType;
        if (printerSetting != null) {
            return printerSetting;
        }
        KotlinArrays.throwUninitialized("deviceParameterType");
        throw null;
    }

    /**
     * Alias of getDeviceParameterType, with the same non-null result.
     */
    public final PrinterSetting<?> getDeviceParam() {
        return getDeviceParameterType();
    }

    public final Callback getCallback() {
        return null;
    }

    public final void setCallback(Callback callback) {}

    /**
     * The field must be set before bindParameter runs, because the argument is read back through
     * the getter, which throws while the field is still null.
     */
    public final void setDeviceParam(PrinterSetting<?> deviceParam) {
        KotlinArrays.checkParameter(deviceParam, "deviceParam");
        setDeviceParameterType(deviceParam);
        bindParameter(getDeviceParameterType());
    }

    /**
     * Returns the validation text for a setting type, or null when it has none; DefaultIntSetting
     * and DefaultOnSetting are tested first, so they get null even if they also match a later
     * type.
     */
    public final String getErrorMessage(PrinterSetting<?> parameterType) {
        KotlinArrays.checkParameter(parameterType, "parameterType");
        if ((parameterType instanceof PrinterParameterType.DefaultIntSetting) || (parameterType instanceof PrinterParameterType.DefaultOnSetting)) {
            return null;
        }
        if (parameterType instanceof PrinterParameterType.ToggleSetting) {
            // The message is looked up and returned for this type.
            return getContext().getString(R.string.device_parameter_error_toggle_length);
        }
        if (parameterType instanceof PrinterParameterType.EnabledSetting) {
            return getContext().getString(R.string.device_parameter_error_required);
        }
        if (parameterType instanceof PrinterParameterType.IntSettingZero) {
            return getContext().getString(R.string.device_parameter_error_positive_int_zero);
        }
        if (parameterType instanceof PrinterParameterType.IntSettingAlt) {
            return getContext().getString(R.string.device_parameter_error_positive_int_value);
        }
        if (parameterType instanceof PrinterParameterType.BooleanOptionSetting) {
            return "Szybszy i stabilniejszy sposób komunikacj z drukarką (wersja beta)";
        }
        // Any type not listed also yields null, so callers must treat null as meaning there is no
        // error text.
        return null;
    }

    /**
     * Picks a description by testing types in order and returning the first match, so a type that
     * fits two branches gets the earlier text; StringSettingEmpty, for example, is checked before
     * StringSetting.
     */
    public final String getDescription(PrinterSetting<?> printerParameterType) {
        KotlinArrays.checkParameter(printerParameterType, "printerParameterType");
        if (printerParameterType instanceof PrinterParameterType.PaperCutTypeSetting) {
            String string = getContext().getString(R.string.device_parameter_description_papercut_type);
            KotlinArrays.checkNotNullExpression(string, "getString(...)");
            return string;
        } else if (printerParameterType instanceof PrinterParameterType.DefaultIntSetting) {
            String string2 = getContext().getString(R.string.device_parameter_description_default_int);
            KotlinArrays.checkNotNullExpression(string2, "getString(...)");
            return string2;
        } else if (printerParameterType instanceof PrinterParameterType.DefaultOnSetting) {
            String string3 = getContext().getString(R.string.device_parameter_description_default_on);
            KotlinArrays.checkNotNullExpression(string3, "getString(...)");
            return string3;
        } else if (printerParameterType instanceof PrinterParameterType.EnabledSetting) {
            String string4 = getContext().getString(R.string.device_parameter_description_enabled);
            KotlinArrays.checkNotNullExpression(string4, "getString(...)");
            return string4;
        } else if (printerParameterType instanceof PrinterParameterType.BooleanOptionSetting) {
            // BooleanOptionSetting and FlagSetting return fixed literal texts rather than resource
            // strings, so these two are not localized.
            return "Rozbudowana komunikacja USB (BETA)";
        } else {
            if (printerParameterType instanceof PrinterParameterType.FlagSetting) {
                return "Sprawdzanie status drukarki podczas wydruku";
            }
            if (printerParameterType instanceof PrinterParameterType.IntSettingZero) {
                String string5 = getContext().getString(R.string.device_parameter_description_positive_int_zero);
                KotlinArrays.checkNotNullExpression(string5, "getString(...)");
                return string5;
            } else if (printerParameterType instanceof PrinterParameterType.IntSettingAlt) {
                String string6 = getContext().getString(R.string.device_parameter_description_positive_int_value);
                KotlinArrays.checkNotNullExpression(string6, "getString(...)");
                return string6;
            } else if (printerParameterType instanceof PrinterParameterType.ToggleSetting) {
                String string7 = getContext().getString(R.string.device_parameter_description_toggle);
                KotlinArrays.checkNotNullExpression(string7, "getString(...)");
                return string7;
            } else if (printerParameterType instanceof PrinterParameterType.StringSettingEmpty) {
                String string8 = getContext().getString(R.string.parameter_description_select_choice);
                KotlinArrays.checkNotNullExpression(string8, "getString(...)");
                return string8;
            } else if (!(printerParameterType instanceof PrinterParameterType.StringSetting)) {
                return "";
            } else {
                String string9 = getContext().getString(R.string.parameter_description_select_choice_other);
                KotlinArrays.checkNotNullExpression(string9, "getString(...)");
                return string9;
            }
        }
    }

    /**
     * Sets the field only, without binding; use setDeviceParam when the view must also be
     * refreshed.
     */
    public final void setDeviceParameterType(PrinterSetting<?> printerSetting) {
        KotlinArrays.checkParameter(printerSetting, "<set-?>");
        this.deviceParameterType = printerSetting;
    }

    /**
     * Empty holder type for the Companion field; it has no members.
     */
    public static final class DeviceParameterCompanion {
    }
}
