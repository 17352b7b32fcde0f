/*
 * Click listener that maps kind to one of six static SettingsFragment handlers and calls it with
 * the owner fragment and the clicked view. Kinds 0 to 4 are matched exactly, and every other value
 * runs onUseScrollToChangeSizeClicked.
 */
package app.listeners;

import android.view.View;

public final class SettingsSaveClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public final int kind;

    public SettingsSaveClickListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingsFragment.onLinearLayoutClicked(owner, v);
                return;
            }
            case 1: {
                SettingsFragment.onAllDirectionsClicked(owner, v);
                return;
            }
            case 2: {
                SettingsFragment.onShowTableClicked(owner, v);
                return;
            }
            case 3: {
                SettingsFragment.onSortByOrderClicked(owner, v);
                return;
            }
            case 4: {
                SettingsFragment.onClearIgnoredStatusesClicked(owner, v);
                return;
            }
            // A kind of 5, 99 or -1 all end up here; no value is rejected.
            default: {
                SettingsFragment.onUseScrollToChangeSizeClicked(owner, v);
                return;
            }
        }
    }
}
