/*
 * Routes a CompoundButton checked change to one of three static handlers chosen by kind. The
 * captured layout, the button and the new checked state go to that handler.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;
import com.eldevex.kds.app.ui.settings.view.OrderChangeNotificationSoundView;

public final class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final FrameLayout target;

    /**
     * The layout comes first and kind second, the reverse of DeviceLambda's constructor order.
     */
    public FilterCheckedListener(FrameLayout frameLayout, int i) {
        this.kind = i;
        this.target = frameLayout;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                // For kinds 0 and 1 the target must be a FiltersSettingsDialog, otherwise the cast
                // throws ClassCastException.
                FiltersSettingsDialog.handleFilterSwitchChecked((FiltersSettingsDialog) this.target, compoundButton, z);
                return;
            case 1:
                FiltersSettingsDialog.onInactiveDirectionsSwitchCheckedChanged((FiltersSettingsDialog) this.target, compoundButton, z);
                return;
            default:
                // Every kind other than 0 and 1 comes here, and the target must then be an
                // OrderChangeNotificationSoundView.
                OrderChangeNotificationSoundView.handleAudioDefaultSettingChecked((OrderChangeNotificationSoundView) this.target, compoundButton, z);
                return;
        }
    }
}
