/*
 * Check-change listener for a Switch that reacts only to changes the user makes while pressing it,
 * refreshing the thumb color before passing the change on.
 */
package app.ui.widgets;

import android.widget.CompoundButton;

import com.eldevex.common_ui.view.widget.Switch;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CompoundButton.OnCheckedChangeListener delegate;
    public final Switch switchView;

    public SwitchCheckListener(final Switch switchView, final CompoundButton.OnCheckedChangeListener delegate) {
        this.switchView = switchView;
        this.delegate = delegate;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // only changes made by the user are forwarded
        if (this.switchView.isPressed()) {
            this.switchView.updateThumbColor();
            // The change goes on through the switch's onCheckedChangeListener field, and only when
            // a delegate was given.
            if (this.delegate != null) {
                this.switchView.onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
            }
        }
    }
}
