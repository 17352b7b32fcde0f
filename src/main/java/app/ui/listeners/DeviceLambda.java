/*
 * Adapts three unrelated handlers to one Kotlin Function1. The captured target and the call
 * argument go to whichever static method kind selects, and its return value is passed back.
 */
package app.ui.listeners;

import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsPresenter;
import com.eldevex.kds.domain.model.device.DeviceCategory;
import com.eldevex.kds.domain.model.device.Printer;

import app.printing.device.DeviceSearchScreen;

import app.kds.order.OrderStatus;

import kotlin.jvm.functions.Function1;

import app.listeners.SettingsFragment;

/**
 * kind picks the call that invoke() makes. target and obj are cast per kind, so a wrong type throws
 * ClassCastException.
 */
public final class DeviceLambda implements Function1 {
    public final int kind;
    public final Object target;

    public DeviceLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Both target and argument must be OrderStatus values.
                return FiltersSettingsPresenter.removeStatusFilter((OrderStatus) this.target, (OrderStatus) obj);
            case 1:
                return SettingsFragment.handlePrintoutPrinter((Printer) this.target, (DeviceSearchScreen) obj);
            default:
                // Any kind other than 0 or 1, including a negative one, lands here.
                return DeviceSearchScreen.handleDeviceCategory((DeviceSearchScreen) this.target, (DeviceCategory) obj);
        }
    }
}
