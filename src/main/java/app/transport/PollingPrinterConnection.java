package app.transport;

/**
 * A printer link that stays open between jobs and is released by its owner (a cached Bluetooth
 * socket, a USB session); a job ends by handing it back through disconnect.
 */
public interface PollingPrinterConnection {

    void disconnect();
}
