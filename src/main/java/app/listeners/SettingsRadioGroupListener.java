/*
 * Radio-group listener. Kind 0 passes the change to SettingsFragment.onClosingModeChanged. Any
 * other kind, whose target must be a RemoteConnSettingsDialogFragment, unchecks that dialog's
 * default-server switch.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.eldevex.kds.app.ui.login.dialog.RemoteConnSettingsDialogFragment;

public final class SettingsRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public SettingsRadioGroupListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            case 0: {
                SettingsFragment.onClosingModeChanged((SettingsFragment) target, group, checkedId);
                return;
            }
            default: {
                RemoteConnSettingsDialogFragment fragment = (RemoteConnSettingsDialogFragment) target;
                // Skipped while updatingServerMode is true. checkedId is never read, so picking
                // any radio button unchecks the switch.
                if (!fragment.updatingServerMode) {
                    fragment.binding.defaultServerSwitch.setChecked(false);
                }
                return;
            }
        }
    }
}
