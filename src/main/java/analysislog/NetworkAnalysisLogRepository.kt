package analysislog

import android.content.Context
import app.callbacks.CheckTarget
import app.callbacks.ItemRepository
import callbacks.LogEntry
import callbacks.NetworkCheckRecord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * Keeps the network check records of one terminal in a JSON file of the app's files directory;
 * key tells the terminals apart.
 */
class NetworkAnalysisLogRepository(context: Context, key: String) : ItemRepository {

    private val file = File(context.filesDir, "network_analysis_$key.json")
    private val gson = Gson()
    private var records: MutableList<NetworkCheckRecord>? = null

    private fun records(): MutableList<NetworkCheckRecord> {
        records?.let { return it }
        val loaded: MutableList<NetworkCheckRecord> = if (file.exists()) {
            gson.fromJson<MutableList<NetworkCheckRecord>>(file.readText(),
                object : TypeToken<MutableList<NetworkCheckRecord>>() {}.type) ?: ArrayList()
        } else ArrayList()
        records = loaded
        return loaded
    }

    private fun store() {
        file.writeText(gson.toJson(records()))
    }

    @Synchronized
    override fun loadItems(): List<NetworkCheckRecord> =
        records().filter { !it.uploaded }.sortedBy { it.createdAt }

    @Synchronized
    override fun saveItems(items: List<NetworkCheckRecord>) {
        val ids = items.map { it.id }.toHashSet()
        val all = records()
        for (i in all.indices) {
            if (all[i].id in ids) all[i] = all[i].copy(uploaded = true)
        }
        store()
    }

    @Synchronized
    override fun setLastSync(maxAgeMs: Long) {
        val oldest = System.currentTimeMillis() - maxAgeMs
        if (records().removeAll { it.uploaded && it.createdAt.time < oldest }) store()
    }

    @Synchronized
    override fun findLatestRecord(target: CheckTarget, key: String): NetworkCheckRecord? =
        records().filter { it.target == target && it.key == key }.maxByOrNull { it.createdAt }

    @Synchronized
    override fun insertRecords(records: List<NetworkCheckRecord>) {
        records().addAll(records)
        store()
    }

    @Synchronized
    override fun getLogs(): List<LogEntry> =
        records().map { LogEntry(it.target, it.status, it.type, it.details, it.value, it.createdAt, it.uploaded) }
}
