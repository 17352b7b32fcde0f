/*
 * Click listener that sends the owner fragment and the clicked view to one of five static
 * SettingsFragment handlers. Kinds 0 to 3 are matched exactly, and any other value calls
 * onNumericSpendPlaceClicked.
 */
package app.listeners;

import android.view.View;

public final class SettingsNavClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public final int kind;

    public SettingsNavClickListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingsFragment.onLineSummaryClicked(owner, v);
                return;
            }
            case 1: {
                SettingsFragment.onBillFilterOffClicked(owner, v);
                return;
            }
            case 2: {
                SettingsFragment.onHideInactiveStatusClicked(owner, v);
                return;
            }
            case 3: {
                SettingsFragment.onMissReadySwitchClicked(owner, v);
                return;
            }
            // A kind outside 0 to 3, negatives included, ends up here and nothing is rejected.
            default: {
                SettingsFragment.onNumericSpendPlaceClicked(owner, v);
                return;
            }
        }
    }
}
