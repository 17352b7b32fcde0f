/*
 * Sends a click to one of two FiltersSettingsDialog handlers chosen by kind, passing the captured
 * dialog and the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;

public final class FilterClickListener implements View.OnClickListener {
    public final int kind;
    public final FiltersSettingsDialog target;

    public FilterClickListener(FiltersSettingsDialog filtersSettingsDialog, int i) {
        this.kind = i;
        this.target = filtersSettingsDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FiltersSettingsDialog.handleForeignClickableClick(this.target, view);
                return;
            default:
                // Any kind other than 0, including negatives, selects the custom time filter
                // handler.
                FiltersSettingsDialog.handleCustomTimeFilterClick(this.target, view);
                return;
        }
    }
}
