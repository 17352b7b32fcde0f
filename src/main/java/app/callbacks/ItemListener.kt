package app.callbacks

import callbacks.NetworkCheckRecord

/**
 * Takes a batch of stored network check records, e.g. to upload them (implemented by
 * networkanalysis.NetworkAnalysisUploader).
 */
interface ItemListener {
    fun onItemsChanged(items: List<NetworkCheckRecord>)
}
