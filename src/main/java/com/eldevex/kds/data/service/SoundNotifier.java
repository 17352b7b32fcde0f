/*
 * Starts the sound player when a pair of bill-line diffs matches the stored sound notification
 * mode.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.viewModel.BillLineDiffs;

import order.BillLineDiff;
import app.kds.order.SoundNotificationMode;
import lombok.RequiredArgsConstructor;
import settings.SettingKey;
import app.kds.sync2.Startable;

@RequiredArgsConstructor
public final class SoundNotifier {
    public final SettingsStorage storage;
    public final Startable soundPlayer;

    public void playIfNeeded(BillLineDiffs diffs) {
        // When both diffs are NONE, the setting is not read at all.
        if (diffs.activeDiff != BillLineDiff.NONE || diffs.inactiveDiff != BillLineDiff.NONE) {
            SoundNotificationMode mode = storage.getEnumSetting(SoundNotificationMode.class, SettingKey.SOUND_NOTIFICATION_MODE);
            // The ACTIVE modes look only at activeDiff, while the ALL modes also look at
            // inactiveDiff. The ORDER_ITEM modes need ITEM_DATA, and the others also accept
            // ANY_DATA. Example: activeDiff ANY_DATA, inactiveDiff NONE stays silent under
            // ACTIVE_DIRECTIONS_ORDER_ITEM but plays under ACTIVE_DIRECTIONS.
            switch (mode) {
                case ACTIVE_DIRECTIONS_ORDER_ITEM:
                    if (diffs.activeDiff == BillLineDiff.ITEM_DATA) soundPlayer.start();
                    break;
                case ALL_DIRECTIONS_ORDER_ITEM:
                    if (diffs.activeDiff == BillLineDiff.ITEM_DATA || diffs.inactiveDiff == BillLineDiff.ITEM_DATA) soundPlayer.start();
                    break;
                case ACTIVE_DIRECTIONS:
                    if (diffs.activeDiff == BillLineDiff.ITEM_DATA || diffs.activeDiff == BillLineDiff.ANY_DATA) soundPlayer.start();
                    break;
                case ALL_DIRECTIONS:
                    if (diffs.activeDiff == BillLineDiff.ITEM_DATA || diffs.activeDiff == BillLineDiff.ANY_DATA || diffs.inactiveDiff == BillLineDiff.ITEM_DATA || diffs.inactiveDiff == BillLineDiff.ANY_DATA) soundPlayer.start();
                    break;
                case OFF:
                    break; //no sound if OFF! DUH
            }
        }
    }
}
