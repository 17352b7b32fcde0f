/*
 * One check-change listener class whose kind picks where the event goes. Kinds 0 to 2 pass the
 * button and its state to static SettingsFragment handlers, and any other kind forwards them to
 * the listener held in a Chip's A field. target is cast on every call, so a kind paired with the
 * wrong target type throws ClassCastException.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedForwardListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public ChipCheckedForwardListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                SettingsFragment.onShowExecutionDateToggled((SettingsFragment) target, buttonView, isChecked);
                return;
            }
            case 1: {
                SettingsFragment.onShowClientInfoToggled((SettingsFragment) target, buttonView, isChecked);
                return;
            }
            case 2: {
                SettingsFragment.onChangeStatusEnableToggled((SettingsFragment) target, buttonView, isChecked);
                return;
            }
            default: {
                // If the Chip's A field is null the event is dropped without error.
                CompoundButton.OnCheckedChangeListener listener = ((Chip) target).A;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                return;
            }
        }
    }
}
