package app.functional;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

/** The device's own IPv4 address on the local network and its broadcast address. */
public final class NetworkUtils {
  private NetworkUtils() {
  }

  /** The first IPv4 address of an interface that is up and not loopback, or null. */
  public static InetAddress getLocalIpAddress() {
    InterfaceAddress address = findLocalInterfaceAddress();
    return address == null ? null : address.getAddress();
  }

  /** The broadcast address of that interface; 255.255.255.255 when it has none. */
  public static InetAddress getBroadcastAddress() {
    InterfaceAddress address = findLocalInterfaceAddress();
    if (address != null && address.getBroadcast() != null) {
      return address.getBroadcast();
    }
    try {
      return InetAddress.getByName("255.255.255.255");
    } catch (UnknownHostException e) {
      throw new IllegalStateException(e);
    }
  }

  private static InterfaceAddress findLocalInterfaceAddress() {
    try {
      for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        if (!networkInterface.isUp() || networkInterface.isLoopback()) {
          continue;
        }
        for (InterfaceAddress address : networkInterface.getInterfaceAddresses()) {
          if (address.getAddress() instanceof Inet4Address) {
            return address;
          }
        }
      }
    } catch (SocketException e) {
      return null;
    }
    return null;
  }
}
