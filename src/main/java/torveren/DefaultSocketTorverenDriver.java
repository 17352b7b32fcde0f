package torveren;

import com.eldevex.kds.data.service.ArpEventHandler;

/**
 * Adds nothing to SocketTorverenDriver and takes the same constructor arguments.
 */
public final class DefaultSocketTorverenDriver extends SocketTorverenDriver {

    public DefaultSocketTorverenDriver(String ipAddress, String deviceName, int port, ArpEventHandler settings) {
        super(ipAddress, deviceName, port, settings);
    }
}
