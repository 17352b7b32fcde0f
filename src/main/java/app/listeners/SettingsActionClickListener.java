/*
 * Click listener that maps kind to one of seven static SettingsFragment handlers and passes the
 * owner fragment and the clicked view. Kinds 0 to 5 each pick one handler, and every other value,
 * not just 6, goes to onBillScrollRowClicked. The kind is fixed when the listener is built, so one
 * instance serves one control.
 */
package app.listeners;

import android.view.View;

public final class SettingsActionClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public final int kind;

    public SettingsActionClickListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingsFragment.onStaggeredGridClicked(owner, v);
                return;
            }
            case 1: {
                SettingsFragment.onActiveDirectionsClicked(owner, v);
                return;
            }
            case 2: {
                SettingsFragment.onAllDirectionsOrderItemClicked(owner, v);
                return;
            }
            case 3: {
                SettingsFragment.onChangeStatusClicked(owner, v);
                return;
            }
            case 4: {
                SettingsFragment.onNumericAllClicked(owner, v);
                return;
            }
            case 5: {
                SettingsFragment.onChefModeClicked(owner, v);
                return;
            }
            // Negative and out-of-range kinds land here instead of failing.
            default: {
                SettingsFragment.onBillScrollRowClicked(owner, v);
                return;
            }
        }
    }
}
