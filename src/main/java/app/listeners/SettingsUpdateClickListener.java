/*
 * Click listener that maps kind to one of six static SettingsFragment handlers and calls it with
 * the owner fragment and the clicked view. Kinds 0 to 4 are matched exactly, and every other value
 * runs onEditPrinterClicked.
 */
package app.listeners;

import android.view.View;

public final class SettingsUpdateClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public final int kind;

    public SettingsUpdateClickListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingsFragment.onLinearLayoutButtonClicked(owner, v);
                return;
            }
            case 1: {
                SettingsFragment.onActiveDirectionsOrderItemClicked(owner, v);
                return;
            }
            case 2: {
                SettingsFragment.onRefreshSettingsClicked(owner, v);
                return;
            }
            case 3: {
                SettingsFragment.onBySortCourseClicked(owner, v);
                return;
            }
            case 4: {
                SettingsFragment.onSearchPrintersClicked(owner, v);
                return;
            }
            // A kind of 5, or any other value outside 0 to 4, calls this handler; nothing is
            // rejected.
            default: {
                SettingsFragment.onEditPrinterClicked(owner, v);
                return;
            }
        }
    }
}
