package app.callbacks

import callbacks.LogEntry
import callbacks.NetworkCheckRecord

/**
 * The store of network check records (implemented by analysislog.NetworkAnalysisLogRepository).
 */
interface ItemRepository {

    /** The records not uploaded yet, oldest first. */
    fun loadItems(): List<NetworkCheckRecord>

    /** Marks these records as uploaded, so loadItems no longer returns them. */
    fun saveItems(items: List<NetworkCheckRecord>)

    /** Drops the uploaded records older than maxAgeMs. */
    fun setLastSync(maxAgeMs: Long)

    /** The newest record of this target and key, or null. */
    fun findLatestRecord(target: CheckTarget, key: String): NetworkCheckRecord?

    fun insertRecords(records: List<NetworkCheckRecord>)

    /** All stored records, as the network analysis screen shows them. */
    fun getLogs(): List<LogEntry>
}
