package arp

/** Maker of a LAN device, told by the manufacturer part of its MAC address. */
enum class VendorType {
    TORVEREN, NOVITUS, EPSON, ELZAB, SUNMI, UNKNOWN
}
