package callbacks

import app.callbacks.CheckStatus
import app.callbacks.CheckTarget
import app.callbacks.ConnectionType
import java.util.Date

/** A stored network check as the network analysis screen lists it. */
data class LogEntry(
    @JvmField val target: CheckTarget,
    @JvmField val status: CheckStatus,
    @JvmField val connectionType: ConnectionType,
    @JvmField val targetIp: String?,
    @JvmField val pingMs: Long?,
    @JvmField val date: Date,
    @JvmField val uploaded: Boolean
)
