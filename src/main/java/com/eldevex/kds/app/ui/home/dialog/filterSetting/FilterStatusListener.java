/*
 * Reacts to a status being ticked or unticked in the status preparation filter view by editing the
 * filter list of the dialog's view model in place, then asks the presenter's attached dialog to
 * rebind that filter. Ticking a status appends it after removing equal entries, and unticking
 * removes it. When the view model holds no list (null), the list steps are skipped and only the
 * rebind runs.
 */
package com.eldevex.kds.app.ui.home.dialog.filterSetting;

import app.kds.order.OrderStatus;

import com.eldevex.kds.app.ui.home.dialog.BillsSummaryStatusPreparationFilterView;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterStatusListener implements BillsSummaryStatusPreparationFilterView.OnPickListener {
    @Override
    public void onSelectionChanged(OrderStatus status, boolean checked) {
        FiltersSettingsPresenter presenter = dialog.getPresenter();
        FiltersSettingsDialog.FilterState viewModel = dialog.getViewModel();
        // Dereferencing the presenter fails at once with a NullPointerException when the dialog
        // has none.
        presenter.getClass();
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        List<OrderStatus> statusFilter = viewModel.getStatusPreparationFilter();
        if (checked) {
            // Remove first so the status is never listed twice.
            if (statusFilter != null) {
                CollectionsKt.removeAll(
                        statusFilter,
                        it -> FiltersSettingsPresenter.filterCheckedStatus(status, it)
                );
            }
            if (statusFilter != null) {
                statusFilter.add(status);
            }
        } else {
            if (statusFilter != null) {
                CollectionsKt.removeAll(
                        statusFilter,
                        it -> FiltersSettingsPresenter.filterUncheckedStatus(status, it)
                );
            }
            // Keep at least one status selected.
            if (statusFilter != null) {
                // For example, unticking the only selected status empties the list, so that status
                // is put back and the uncheck has no lasting effect.
                if (statusFilter.size() == 0) {
                    statusFilter.add(status);
                }
            }
        }
        // The rebind only happens while a view is attached to the presenter.
        FiltersSettingsDialog v = (FiltersSettingsDialog) presenter.view;
        if (v != null) {
            v.bindStatusPreparationFilter();
        }
    }

    public final FiltersSettingsDialog dialog;

    public FilterStatusListener(FiltersSettingsDialog dialog) {
        this.dialog = dialog;
    }
}
