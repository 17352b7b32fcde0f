package torveren;

import app.functional.Consumer;

import connection.ConnectionListener;

/**
 * The printer built into the terminal, reached over its fixed internal address. Adds nothing to
 * LanTorverenTransport.
 */
public final class InternalTorverenTransport extends LanTorverenTransport {

    public InternalTorverenTransport(String ipAddress, String macAddress, int port, ConnectionListener listener, Consumer<String> log) {
        super(ipAddress, macAddress, port, listener, log);
    }
}
