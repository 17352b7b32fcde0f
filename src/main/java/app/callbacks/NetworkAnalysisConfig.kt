package app.callbacks

/**
 * Network analysis settings, read from the setting storage by NetworkAnalysisConfigStorage. A
 * null ping period turns that check off.
 */
data class NetworkAnalysisConfig(
    @JvmField val enabled: Boolean,
    @JvmField val pingTimeoutMs: Long,
    @JvmField val webPingPeriodMs: Long?,
    @JvmField val masterPingPeriodMs: Long?,
    @JvmField val routerPingPeriodMs: Long?,
    @JvmField val fiscalDevicesPingPeriodMs: Long?,
    @JvmField val bonDevicesPingPeriodMs: Long?,
    @JvmField val paymentTerminalsPingPeriodMs: Long?,
    @JvmField val webThresholds: List<NetworkThreshold>,
    @JvmField val localThresholds: List<NetworkThreshold>,
    @JvmField val maxTimeWithoutLogMs: Long
)
