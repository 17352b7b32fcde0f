package usb

import android.hardware.usb.UsbDevice

/** Readable name of a USB device. */
object UsbDeviceNames {
    /** The product name the device reports, or its system device name when it reports none. */
    @JvmStatic
    fun getDeviceName(device: UsbDevice): String {
        return device.productName ?: device.deviceName
    }
}
