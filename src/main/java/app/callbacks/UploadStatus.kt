package app.callbacks

import java.util.Date

/** Result of the last log upload: when, how many logs went out, and the error if it failed. */
data class UploadStatus(
    @JvmField val date: Date,
    @JvmField val logsCount: Int?,
    @JvmField val error: Throwable?
)
