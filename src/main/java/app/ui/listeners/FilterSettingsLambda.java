package app.ui.listeners;

import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;
import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsPresenter;

import app.printing.device.DevicePresenter;

import e8.r_2;

import app.kds.order.OrderStatus;

import app.kds.sync2.PrinterController;

import q8.l_2;

/**
 * kind picks the call that i() makes. target and obj are cast to that call's types, so a mismatch
 * throws ClassCastException.
 */
public final class FilterSettingsLambda implements l_2 {
    public final int kind;
    public final Object target;

    public FilterSettingsLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * entry is not stored, and this always builds kind 2.
     */
    public FilterSettingsLambda(V9.c_2 target, V9.c_2.a_2 entry) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.kind) {
            case 0:
                return FiltersSettingsPresenter.addStatusFilter((OrderStatus) this.target, (OrderStatus) obj);
            case 1:
                return FiltersSettingsDialog.FilterOptionAdapter.selectOption((l_2) this.target, (e8.g_2) obj);
            case 2:
                ((V9.c_2) this.target).a(null);
                return r_2.a;
            default:
                // Every kind other than 0 to 2 lands here, so target must be a DevicePresenter.
                return DevicePresenter.handleFragmentEvent((DevicePresenter) this.target, (PrinterController.PrinterCommand) obj);
        }
    }
}
