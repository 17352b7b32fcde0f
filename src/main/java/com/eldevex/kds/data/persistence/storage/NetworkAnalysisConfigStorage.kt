/*
 * Builds a NetworkAnalysisConfig from individual settings each time it is asked, with no caching.
 * It parses two JSON threshold lists (local and web), reads the enabled flag, the ping timeout,
 * the per-target ping periods and the maximum time without a log. It passes the lists to the
 * config sorted in descending order of value.
 */
package com.eldevex.kds.data.persistence.storage

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import app.callbacks.NetworkAnalysisConfig
import app.callbacks.NetworkThreshold
import settings.SettingKey

class NetworkAnalysisConfigStorage(private val settingStorage: SettingsStorage) {
    /**
     * A default Gson instance, shared by both threshold parses.
     */
    private val gson: Gson = GsonBuilder().create()

    /**
     * Every call reads the settings again, so changes take effect on the next load. If a threshold
     * setting is null, fromJson returns null and the list falls back to empty.
     */
    fun loadConfig(): NetworkAnalysisConfig {
        val localThresholdsJson =
            settingStorage.getStringSetting(SettingKey.PING_CHANGE_THRESHOLD_MS_LOCAL)
        val localThresholds: List<NetworkThreshold> =
            gson.fromJson(localThresholdsJson, ThresholdListTypeToken().type) ?: emptyList()
        val webThresholdsJson =
            settingStorage.getStringSetting(SettingKey.PING_CHANGE_THRESHOLD_MS_WEB)
        val webThresholds: List<NetworkThreshold> =
            gson.fromJson(webThresholdsJson, ThresholdListTypeToken().type) ?: emptyList()

        val enabled = settingStorage.getBooleanSetting(SettingKey.NETWORK_ANALYSIS_ENABLED)
        // The timeout and the maximum time without a log are asserted non-null, so a missing value
        // throws here. The period values stay nullable, and NetworkAnalyzer skips any target whose
        // period is null.
        val pingTimeoutMs = settingStorage.getLongSetting(SettingKey.PING_TIMEOUT_MS)!!
        val webPingPeriodMs = settingStorage.getLongSetting(SettingKey.WEB_PING_PERIOD_MS)
        val masterPingPeriodMs = settingStorage.getLongSetting(SettingKey.MASTER_PING_PERIOD_MS)
        val routerPingPeriodMs = settingStorage.getLongSetting(SettingKey.ROUTER_PING_PERIOD_MS)
        val fiscalDevicesPingPeriodMs =
            settingStorage.getLongSetting(SettingKey.FISCAL_DEVICES_PING_PERIOD_MS)
        val bonDevicesPingPeriodMs =
            settingStorage.getLongSetting(SettingKey.BON_DEVICES_PING_PERIOD_MS)
        val paymentTerminalsPingPeriodMs =
            settingStorage.getLongSetting(SettingKey.PAYMENT_TERMINALS_PING_PERIOD_MS)

        return NetworkAnalysisConfig(
            enabled,
            pingTimeoutMs,
            webPingPeriodMs,
            masterPingPeriodMs,
            routerPingPeriodMs,
            fiscalDevicesPingPeriodMs,
            bonDevicesPingPeriodMs,
            paymentTerminalsPingPeriodMs,
            webThresholds.sortedWith(WebThresholdComparator()),
            localThresholds.sortedWith(LocalThresholdComparator()),
            settingStorage.getLongSetting(SettingKey.MAX_TIME_WITHOUT_LOG_MS)!!
        )
    }

    /**
     * Swapping o1 and o2 in compareValues gives descending order; values 100, 500 and 250 sort to
     * 500, 250, 100.
     */
    class LocalThresholdComparator: Comparator<NetworkThreshold> {
        override fun compare(o1: NetworkThreshold?, o2: NetworkThreshold?): Int {
            return compareValues(o2!!.value, o1!!.value)
        }
    }

    /**
     * Uses the same descending ordering as the local comparator, kept as a separate type for the
     * web list.
     */
    class WebThresholdComparator: Comparator<NetworkThreshold> {
        override fun compare(o1: NetworkThreshold?, o2: NetworkThreshold?): Int {
            return compareValues(o2!!.value, o1!!.value)
        }
    }

    /**
     * Subclassing TypeToken keeps the generic List<NetworkThreshold?> type at runtime, so Gson
     * builds NetworkThreshold elements rather than generic maps.
     */
    class ThresholdListTypeToken: TypeToken<List<NetworkThreshold?>?>()
}
