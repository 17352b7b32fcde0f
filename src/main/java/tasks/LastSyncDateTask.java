package tasks;

import app.common.ProviderOperation;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.model.SettingItem;

import java.util.Date;

/**
 * Stores the last sync date of one data type under its own key (BaseDataSyncService.lastSyncDateKey),
 * as epoch milliseconds in text, in the settings table and the settings cache; a null date clears
 * the key. The keys are no SettingKey, so the value is written without setting events.
 */
public final class LastSyncDateTask implements ProviderOperation {
	public final SettingsStorage settings;
	public final Date date;
	public final String key;

	public LastSyncDateTask(SettingsStorage settings, Date date, String key) {
		this.settings = settings;
		this.date = date;
		this.key = key;
	}

	@Override
	public void execute() {
		String value = date == null ? null : String.valueOf(date.getTime());
		SettingItem item = settings.database.findBySettingKey(key);
		if (item != null) {
			if (value == null) {
				settings.database.delete(item);
			} else {
				item.setValue(value);
				settings.database.put(item);
			}
		} else if (value != null) {
			settings.database.put(new SettingItem(key, value));
		}
		synchronized (settings.lock) {
			if (value == null) {
				settings.settingsCache.remove(key);
			} else {
				settings.settingsCache.put(key, value);
			}
		}
	}
}
