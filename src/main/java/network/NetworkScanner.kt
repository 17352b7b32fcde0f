package network

import arp.ArpEntry
import com.eldevex.kds.app.GoPOSKDSApplication
import settings.SettingKey
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

/**
 * Reads the system ARP table and lists the addresses of the local IPv4 network (/24) the terminal
 * is in (its stored local address, else its interfaces'), for the LAN printer search.
 */
object NetworkScanner {

    private const val ARP_FILE = "/proc/net/arp"

    /**
     * The other host addresses of each local /24 network, except those in [skip]; each one is
     * passed to [onAddress] as it is listed.
     */
    @JvmStatic
    fun getIpAddressesInNetwork(isInitialSearch: Boolean, skip: List<String>, onAddress: (String) -> Unit): List<String> {
        val addresses = ArrayList<String>()
        for (local in localAddresses()) {
            val parts = local.hostAddress?.split(".") ?: continue
            if (parts.size != 4) continue
            val prefix = parts[0] + "." + parts[1] + "." + parts[2] + "."
            for (host in 1..254) {
                val ip = prefix + host
                if (ip == local.hostAddress || skip.contains(ip)) continue
                addresses.add(ip)
                onAddress(ip)
            }
        }
        return addresses
    }

    /** The complete entries of the ARP table; empty when it can't be read. */
    @JvmStatic
    fun getCachedArp(): List<ArpEntry> {
        val entries = ArrayList<ArpEntry>()
        try {
            val lines = File(ARP_FILE).readLines()
            // The first line holds the column titles: IP address, HW type, Flags, HW address, Mask, Device.
            for (line in lines.drop(1)) {
                val columns = line.trim().split(Regex("\\s+"))
                if (columns.size < 4) continue
                val mac = columns[3]
                if (mac == "00:00:00:00:00:00") continue
                entries.add(ArpEntry(columns[0], mac))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return entries
    }

    /**
     * Sends one empty datagram to every address of the local networks not in [skip], so the system
     * fills its ARP table with the hosts that answer; [onDone] runs at the end.
     */
    @JvmStatic
    fun refreshArpTable(isInitialSearch: Boolean, skip: List<String>, onDone: () -> Unit) {
        val addresses = getIpAddressesInNetwork(isInitialSearch, skip) { }
        try {
            DatagramSocket().use { socket ->
                for (ip in addresses) {
                    try {
                        socket.send(DatagramPacket(ByteArray(0), 0, InetAddress.getByName(ip), 9))
                    } catch (exception: Exception) {
                        // An unreachable address is skipped.
                    }
                }
            }
            Thread.sleep(500)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        onDone()
    }

    private fun localAddresses(): List<Inet4Address> {
        // The terminal's own address as the app stores it (NetworkChangeReceiver, TerminalInfoService).
        val stored = GoPOSKDSApplication.get().component?.settingsStorageProvider?.get()?.getStringSetting(SettingKey.LOCAL_TERMINAL_IP_ADDRESS)
        if (stored != null) return listOf(InetAddress.getByName(stored) as Inet4Address)
        val result = ArrayList<Inet4Address>()
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return result
        for (networkInterface in interfaces) {
            if (networkInterface.isLoopback || !networkInterface.isUp) continue
            for (address in networkInterface.inetAddresses) {
                if (address is Inet4Address && !address.isLoopbackAddress) {
                    result.add(address)
                }
            }
        }
        return result
    }
}
