package app.printing.device

import com.eldevex.kds.domain.model.DeviceConfig
import com.eldevex.kds.domain.model.device.DeviceCategory
import com.eldevex.kds.domain.model.device.DeviceType

/**
 * One row of the device search list, made from a found DeviceConfig: the texts the row shows and
 * the type and category that pick its icon and buttons. Equal fields make equal items, so a
 * device reported again (e.g. unplugged) finds its row.
 */
data class DeviceItem(
    val name: String?,
    val connectionType: String?,
    val connectionInfo: String?,
    val deviceType: DeviceType,
    val deviceTypeLabel: String,
    val deviceCategory: DeviceCategory?,
    @JvmField val hidden: Boolean
) {
    companion object {
        /** Pairs each config with the item shown for it, in the same order. */
        fun wrap(configs: List<DeviceConfig>): ArrayList<Pair<DeviceItem, DeviceConfig>> {
            val items = ArrayList<Pair<DeviceItem, DeviceConfig>>()
            for (config in configs) {
                val deviceType = config.deviceType ?: DeviceType.UNKNOWN
                val connectionInfo = config.address ?: config.deviceAddress ?: config.deviceName
                val item = DeviceItem(
                    config.name,
                    config.connection?.name,
                    connectionInfo,
                    deviceType,
                    deviceType.name,
                    config.model,
                    false
                )
                items.add(Pair(item, config))
            }
            return items
        }
    }
}
