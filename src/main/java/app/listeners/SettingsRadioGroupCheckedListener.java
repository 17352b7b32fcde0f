/*
 * Radio-group listener. Kind 0 passes the group and checked id to
 * SettingsFragment.onSyncTypeChanged, and any other kind calls ServerTypeDialog.onTypeChecked with
 * target cast to TerminalSettings.
 */
package app.listeners;

import android.widget.RadioGroup;

import app.kds.sync2.TerminalSettings;

import com.eldevex.kds.app.ui.login.dialog.ServerTypeDialog;

public final class SettingsRadioGroupCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public SettingsRadioGroupCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            case 0: {
                SettingsFragment.onSyncTypeChanged((SettingsFragment) target, group, checkedId);
                return;
            }
            default: {
                // In this branch target must be a TerminalSettings, not a dialog, or the cast
                // throws.
                ServerTypeDialog.onTypeChecked((TerminalSettings) target, group, checkedId);
            }
        }
    }
}
