/*
 * Keeps Bluetooth sockets open between uses by storing them in a map keyed by device name, held on
 * the DriverListener. A later openSocket for the same name gets the stored connection back, and
 * disconnect does nothing, so the socket outlives each job.
 */
package printer.bluetooth;

import app.core.StreamUtils;

import driver.DriverListener;

import app.transport.PollingPrinterConnection;

import rfcomm.RfcommSocketConnection;

import android.bluetooth.BluetoothDevice;

import java.io.IOException;
import java.util.HashMap;

public final class CachedBluetoothPrinterDriver extends BluetoothPrinterDriver implements PollingPrinterConnection {

    public final DriverListener cache;

    public CachedBluetoothPrinterDriver(String deviceName, DriverListener driverListener) {
        super(deviceName);
        this.cache = driverListener;
    }

    @Override
    public final void disconnect() {
        // do not close, for cached
    }

    @Override
    public final RfcommSocketConnection openSocket(BluetoothDevice bluetoothDevice) throws IOException {
        String name = bluetoothDevice.getName();
        DriverListener listener = this.cache;
        RfcommSocketConnection printerConnection =
                (RfcommSocketConnection) (AutoCloseable) ((HashMap) listener.connections).get(name);
        // A cached entry is returned only while it still holds a socket; otherwise a new one is
        // opened and cached in its place.
        if (printerConnection != null && printerConnection.socket != null) {
            return printerConnection;
        }
        RfcommSocketConnection openedSocket = super.openSocket(bluetoothDevice);
        HashMap connections = (HashMap) listener.connections;
        AutoCloseable currentSocket = (AutoCloseable) connections.get(name);
        // If the map already holds this exact object there is nothing to replace. Otherwise any
        // older entry is closed first, with a failure only logged, so replacing it does not leave
        // that socket open.
        if (currentSocket == openedSocket) {
            return openedSocket;
        }
        if (currentSocket != null) {
            try {
                StreamUtils.closeResource(currentSocket);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        connections.put(name, openedSocket);
        return openedSocket;
    }
}
