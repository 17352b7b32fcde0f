/*
 * Check-change listener that passes the owner fragment, the button and its new state to one of
 * four static SettingsFragment handlers. Kinds 0 to 2 are explicit, and any other value calls
 * onUseScrollToggled.
 */
package app.listeners;

import android.widget.CompoundButton;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;
    public final int kind;

    public SettingsSwitchListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                SettingsFragment.onShowGuestInfoToggled(owner, buttonView, isChecked);
                return;
            }
            case 1: {
                SettingsFragment.onShowTableNumberToggled(owner, buttonView, isChecked);
                return;
            }
            case 2: {
                SettingsFragment.onShowOrderNumberToggled(owner, buttonView, isChecked);
                return;
            }
            // Kind 3 and any value outside 0 to 2, negatives included, end here.
            default: {
                SettingsFragment.onUseScrollToggled(owner, buttonView, isChecked);
                return;
            }
        }
    }
}
