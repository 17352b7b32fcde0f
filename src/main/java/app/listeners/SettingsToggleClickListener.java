/*
 * Click listener that maps kind to one of six static SettingsFragment handlers and passes the
 * owner fragment and the clicked view. Kinds 0 to 4 each pick one handler, and all other values
 * run onBlockBillSizeClicked.
 */
package app.listeners;

import android.view.View;

public final class SettingsToggleClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public final int kind;

    public SettingsToggleClickListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingsFragment.onStaggeredLayoutClicked(owner, v);
                return;
            }
            case 1: {
                SettingsFragment.onRefreshSyncClicked(owner, v);
                return;
            }
            case 2: {
                SettingsFragment.onSortByCreateDateClicked(owner, v);
                return;
            }
            case 3: {
                SettingsFragment.onNumericChefClicked(owner, v);
                return;
            }
            case 4: {
                SettingsFragment.onRunnerModeClicked(owner, v);
                return;
            }
            // Kind 5 and any other value outside 0 to 4, negatives included, end up here.
            default: {
                SettingsFragment.onBlockBillSizeClicked(owner, v);
                return;
            }
        }
    }
}
