package app.callbacks

import java.util.ArrayList

/**
 * Keeps the results of network checks and uploads them (implemented by
 * app.sync.dispatch.SyncOutbox).
 */
interface NetworkAnalysisService {

    fun currentConfig(): NetworkAnalysisConfig

    /** Uploads the stored logs in batches. */
    fun sync()

    fun getLastResult(): UploadStatus?

    /** Stores the results of one analysis run, dropping those that repeat a recent record. */
    fun processResults(list: ArrayList<PendingItem>)

    /** The result of one check, not stored yet. value is the ping in ms, key the address. */
    data class PendingItem(
        @JvmField val type: ConnectionType,
        @JvmField val value: Long?,
        @JvmField val details: String?,
        @JvmField val key: String,
        @JvmField val target: CheckTarget,
        @JvmField val status: CheckStatus
    )
}
