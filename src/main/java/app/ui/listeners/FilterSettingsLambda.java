/*
 * Wraps four callbacks in one Kotlin Function1, chosen by kind. Two are filter-settings handlers,
 * one calls a on a V9.c_2 target, and one forwards printer commands to a DevicePresenter.
 */
package app.ui.listeners;

import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;
import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsPresenter;

import app.printing.device.DevicePresenter;

import kotlin.Pair;
import kotlin.Unit;

import app.kds.order.OrderStatus;

import app.kds.sync2.PrinterController;

import kotlin.jvm.functions.Function1;

/**
 * kind picks the call that invoke() makes. target and obj are cast to that call's types, so a mismatch
 * throws ClassCastException.
 */
public final class FilterSettingsLambda implements Function1 {
    public final int kind;
    public final Object target;

    public FilterSettingsLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always sets kind 2, so invoke on this instance takes the V9.c_2 branch.
     */
    public FilterSettingsLambda(V9.c_2 target, V9.c_2.a_2 entry) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FiltersSettingsPresenter.addStatusFilter((OrderStatus) this.target, (OrderStatus) obj);
            case 1:
                // The target is itself a Function1 and is passed on as the selection callback.
                return FiltersSettingsDialog.FilterOptionAdapter.selectOption((Function1) this.target, (Pair) obj);
            // Ignores obj, calls a with null on the target and returns Unit.
            case 2:
                ((V9.c_2) this.target).a(null);
                return Unit.INSTANCE;
            default:
                // Kinds 3 and above, and negatives, come here and need a DevicePresenter target.
                return DevicePresenter.handleFragmentEvent((DevicePresenter) this.target, (PrinterController.PrinterCommand) obj);
        }
    }
}
