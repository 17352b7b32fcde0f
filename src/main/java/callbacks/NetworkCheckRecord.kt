package callbacks

import app.callbacks.CheckStatus
import app.callbacks.CheckTarget
import app.callbacks.ConnectionType
import java.util.Date

/** One stored network check result. value is the ping in ms, key the address. */
data class NetworkCheckRecord(
    @JvmField val type: ConnectionType,
    @JvmField val value: Long?,
    @JvmField val key: String,
    @JvmField val details: String?,
    @JvmField val target: CheckTarget,
    @JvmField val status: CheckStatus,
    @JvmField val id: String,
    @JvmField val createdAt: Date,
    @JvmField val uploaded: Boolean
)
