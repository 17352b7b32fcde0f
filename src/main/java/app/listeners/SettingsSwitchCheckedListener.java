/*
 * Check-change listener that passes the button and its new state to one of five static
 * SettingsFragment handlers, picked by the kind fixed at construction. Kinds 0 to 3 pick the first
 * four, and any other value picks onBillScrollToggled.
 */
package app.listeners;

import android.widget.CompoundButton;

public final class SettingsSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;
    public final int kind;

    public SettingsSwitchCheckedListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // CompoundButton calls this for every change of checked state, including changes made from
        // code through setChecked, so the handlers run for those as well.
        switch (kind) {
            case 0: {
                SettingsFragment.onShowBillLineCommentToggled(owner, buttonView, isChecked);
                return;
            }
            case 1: {
                SettingsFragment.onShowEmployeeToggled(owner, buttonView, isChecked);
                return;
            }
            case 2: {
                SettingsFragment.onShowDeliveryAddressToggled(owner, buttonView, isChecked);
                return;
            }
            case 3: {
                SettingsFragment.onHideIncludedAdditionsToggled(owner, buttonView, isChecked);
                return;
            }
            default: {
                SettingsFragment.onBillScrollToggled(owner, buttonView, isChecked);
                return;
            }
        }
    }
}
