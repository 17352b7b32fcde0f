package network;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Lookups in the system ARP table (/proc/net/arp), which maps the IP addresses of devices on the
 * local network to their MAC addresses.
 */
public final class ArpTables {

    private static final String ARP_TABLE = "/proc/net/arp";

    /**
     * Null when the MAC is not in the table or the table cannot be read.
     */
    public static String findIpAddressByMacAddress(String macAddress) {
        for (String[] entry : readEntries()) {
            if (entry[3].equalsIgnoreCase(macAddress)) {
                return entry[0];
            }
        }
        return null;
    }

    /**
     * Null when the IP is not in the table; the port is not part of the lookup.
     */
    public static String findMacByIpAddress(String ipAddress, int port) {
        for (String[] entry : readEntries()) {
            if (entry[0].equals(ipAddress) && !"00:00:00:00:00:00".equals(entry[3])) {
                return entry[3];
            }
        }
        return null;
    }

    /**
     * Makes the system resolve addresses so the table gets fresh entries: a known IP is sent one
     * empty datagram; without an IP every address of the local /24 networks is, then this waits
     * for the answers.
     */
    public static void refreshArpTable(String macAddress, String ipAddress, int port) throws InterruptedException {
        try (DatagramSocket socket = new DatagramSocket()) {
            if (ipAddress != null && !ipAddress.isEmpty()) {
                send(socket, InetAddress.getByName(ipAddress), port);
            } else {
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                        continue;
                    }
                    for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                        if (!(interfaceAddress.getAddress() instanceof Inet4Address)) {
                            continue;
                        }
                        byte[] address = interfaceAddress.getAddress().getAddress();
                        for (int host = 1; host < 255; host++) {
                            address[3] = (byte) host;
                            send(socket, InetAddress.getByAddress(address), port);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Thread.sleep(500);
    }

    private static void send(DatagramSocket socket, InetAddress address, int port) {
        try {
            socket.send(new DatagramPacket(new byte[0], 0, address, port));
        } catch (IOException e) {
            // unreachable hosts are skipped
        }
    }

    /**
     * Rows of the table as {ip, hw type, flags, mac, mask, device}; the header row is skipped.
     */
    private static java.util.List<String[]> readEntries() {
        java.util.List<String[]> entries = new java.util.ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(ARP_TABLE))) {
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                String[] columns = line.trim().split("\\s+");
                if (columns.length >= 4) {
                    entries.add(columns);
                }
            }
        } catch (IOException e) {
            // no readable table: nothing is found
        }
        return entries;
    }
}
