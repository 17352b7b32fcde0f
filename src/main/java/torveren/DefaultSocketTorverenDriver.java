package torveren;

import connection.ConnectionListener;

/**
 * Adds nothing to SocketTorverenDriver and takes the same constructor arguments.
 */
public final class DefaultSocketTorverenDriver extends SocketTorverenDriver {

    public DefaultSocketTorverenDriver(String ipAddress, String deviceName, int port, ConnectionListener settings) {
        super(ipAddress, deviceName, port, settings);
    }
}
