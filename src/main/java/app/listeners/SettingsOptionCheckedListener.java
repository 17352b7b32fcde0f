/*
 * Check-change listener whose kind picks the handler. Kinds 0 to 4 cast target to SettingsFragment
 * and call a static toggle handler. Any other kind treats target as a
 * RemoteConnSettingsDialogFragment and updates its server mode. target is typed Object and cast on
 * each call, so a kind paired with the wrong target type throws ClassCastException.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.eldevex.kds.app.ui.login.dialog.RemoteConnSettingsDialogFragment;

public final class SettingsOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public SettingsOptionCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                SettingsFragment.onShowBillCommentToggled((SettingsFragment) target, buttonView, isChecked);
                return;
            }
            case 1: {
                SettingsFragment.onShowLastStatusEditToggled((SettingsFragment) target, buttonView, isChecked);
                return;
            }
            case 2: {
                SettingsFragment.onHideInactiveStatusToggled((SettingsFragment) target, buttonView, isChecked);
                return;
            }
            case 3: {
                SettingsFragment.onMissReadyToggled((SettingsFragment) target, buttonView, isChecked);
                return;
            }
            case 4: {
                SettingsFragment.onLineSummaryToggled((SettingsFragment) target, buttonView, isChecked);
                return;
            }
            default: {
                RemoteConnSettingsDialogFragment dialogFragment = (RemoteConnSettingsDialogFragment) target;
                // While updatingServerMode is true the event is dropped, so a check change made in
                // that period does not call updateServerMode again.
                if (!dialogFragment.updatingServerMode) {
                    dialogFragment.updateServerMode(isChecked);
                }
                return;
            }
        }
    }
}
