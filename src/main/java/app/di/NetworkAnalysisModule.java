/*
 * Looks up the network analysis server URL through a public static method that delegates to a
 * private helper. The helper reads SettingKey.NETWORK_ANALYSIS_SERVER_URL from the given storage.
 */
package app.di;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import settings.SettingKey;

public final class NetworkAnalysisModule {
    // Reads the configured network analysis server URL
    public static String networkAnalysisServerUrl(SettingsStorage settingsStorage){
        return readServerUrl(settingsStorage);
    }

    private static String readServerUrl(SettingsStorage settingsStorage){
        return settingsStorage.getStringSetting(SettingKey.NETWORK_ANALYSIS_SERVER_URL);
    }
}
