/*
 * Adapts two FiltersSettingsDialog selection handlers to a Kotlin Function1. kind picks the
 * handler, which receives the captured dialog and the argument.
 */
package app.ui.listeners;

import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;
import com.eldevex.kds.domain.model.Employee;

import app.kds.order.BillDisplayOrder;

import kotlin.jvm.functions.Function1;

public final class FilterDialogLambda implements Function1 {
    public final int kind;
    public final FiltersSettingsDialog target;

    public FilterDialogLambda(FiltersSettingsDialog filtersSettingsDialog, int i) {
        this.kind = i;
        this.target = filtersSettingsDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a BillDisplayOrder here; any other type throws
                // ClassCastException.
                return FiltersSettingsDialog.onOrderSortingSelected(this.target, (BillDisplayOrder) obj);
            default:
                // Any kind other than 0 comes here and needs an Employee argument.
                return FiltersSettingsDialog.onCleanOrdersEmployeeSelected(this.target, (Employee) obj);
        }
    }
}
