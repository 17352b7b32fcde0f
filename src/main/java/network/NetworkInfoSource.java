package network;

import com.eldevex.provider.common.exception.NotConnectedToLanException;

/**
 * Tells whether the terminal is on a LAN (Wi-Fi or Ethernet), which P2P sync needs.
 */
public interface NetworkInfoSource {

    void ensureConnectedToLan() throws NotConnectedToLanException;
}
