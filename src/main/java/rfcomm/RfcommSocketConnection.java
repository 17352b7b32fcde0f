package rfcomm;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A Bluetooth RFCOMM socket with the streams its drivers take after connecting. close clears the
 * socket, so a closed connection shows as one without a socket.
 */
public final class RfcommSocketConnection implements AutoCloseable {

    public BluetoothSocket socket;
    public InputStream input;
    public OutputStream output;

    public RfcommSocketConnection(BluetoothSocket socket) {
        this.socket = socket;
    }

    /**
     * Close errors are only printed.
     */
    @Override
    public void close() {
        try {
            if (this.input != null) {
                this.input.close();
            }
            if (this.output != null) {
                this.output.close();
            }
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.socket = null;
        this.input = null;
        this.output = null;
    }
}
