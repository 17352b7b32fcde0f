/*
 * Check-change listener that sends the button and its new state to one of four static
 * SettingsFragment handlers chosen by kind. Kinds 0 to 2 are matched exactly, and every other
 * value goes to onShowBillToggled.
 */
package app.listeners;

import android.widget.CompoundButton;

public final class SettingsToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;
    public final int kind;

    public SettingsToggleCheckedListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                SettingsFragment.onShowCreationDateToggled(owner, buttonView, isChecked);
                return;
            }
            case 1: {
                SettingsFragment.onShowBillDirectionToggled(owner, buttonView, isChecked);
                return;
            }
            case 2: {
                SettingsFragment.onSplitPositionToggled(owner, buttonView, isChecked);
                return;
            }
            // So kind 3, and any kind outside 0 to 2, lands here without error.
            default: {
                SettingsFragment.onShowBillToggled(owner, buttonView, isChecked);
                return;
            }
        }
    }
}
