/*
 * One click listener class serves two buttons of the device search screen, chosen by actionId.
 */
package app.printing.device;

import android.view.View;

public final class ParameterClickListener implements View.OnClickListener {

    public final int actionId;
    public final DeviceSearchScreen owner;

    public ParameterClickListener(DeviceSearchScreen owner, int id) {
        this.actionId = id;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.actionId;
        DeviceSearchScreen deviceSearchScreen = this.owner;
        // actionId 0 opens the parameter editor, and any other value, such as 1, runs the test
        // action, so a new action needs its own case before default.
        switch (i) {
            case 0:
                DeviceSearchScreen.onEditParamsClick(deviceSearchScreen, v);
                return;
            default:
                DeviceSearchScreen.onTestClick(deviceSearchScreen, v);
                return;
        }
    }
}
