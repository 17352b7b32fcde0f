package arp

/**
 * One address of the ARP table (or of the probed network when the table can't be read): the IP
 * address, the MAC address when known, and the vendor it points to.
 */
class ArpEntry @JvmOverloads constructor(
    val address: String,
    val mac: String? = null,
    val vendor: VendorType = VendorType.UNKNOWN
)
