/*
 * Finds a bonded Bluetooth device whose name equals deviceName, connects an RFCOMM socket to it
 * and exchanges Posnet frames that end with byte 3. connect, writeBytes and receive arm
 * startTimeout before their blocking step. If the timer fires, it sets timedOut and closes the
 * socket, so the blocked call fails. Each of these methods catches that failure in an outer block
 * and calls handleTimeout. handleTimeout turns it into PrinterDriverTimeoutException when the flag
 * is set and otherwise lets the original exception through. A flag still set from an earlier call
 * is reported at the start of the next write or read.
 */
package torveren;

import app.functional.StringUtils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.eldevex.common.exception.DiscoveryInProgressException;
import com.eldevex.printer.domain.exception.BluetoothDeviceNotFoundException;
import com.eldevex.printer.domain.exception.BluetoothDisabledException;
import com.eldevex.printer.domain.exception.BluetoothNotFoundException;
import com.eldevex.printer.domain.exception.TorverenConnectionException;
import com.eldevex.printer.domain.exception.TorverenReadConnectionException;
import com.eldevex.printer.domain.exception.TorverenSendConnectionException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import rfcomm.RfcommSocketConnection;
import app.bluetooth.BluetoothHolder;
import printer.bluetooth.BluetoothPrinterDriver;
import app.printing.receipt2.PrinterRequest;
import app.printing.receipt2.PrinterResponse;
import codec.PosnetCodec;
import elzab.ElzabConnection;

/**
 * Torveren driver over a bonded Bluetooth device found by name. Each connect, write and read is
 * guarded by a 5000 ms timeout task posted on a handler thread shared by all instances.
 */
public final class BluetoothTorverenDriver implements ElzabConnection {

    /**
     * Created by the first constructor and started whenever it is found not alive, under a
     * class-wide lock.
     */
    private static HandlerThread handlerThread = null;
    /**
     * The standard Serial Port Profile UUID, used only by the insecure fallback in createSocket.
     */
    private static final UUID printerUUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    public final String deviceName;
    public RfcommSocketConnection connection;
    public BluetoothDevice device;
    public BluetoothAdapter adapter;

    /**
     * Serialises closeSocket, which runs both on caller threads and on the handler thread when the
     * timeout fires.
     */
    public final Object lock = new Object();
    public final Handler handler;
    public Boolean timedOut = false;
    // Besides setting the flag, a timeout also closes the socket.
    public final Runnable timeoutTask = () -> {
        this.timedOut = true;
        closeSocket();
    };

    public BluetoothTorverenDriver(String deviceName) {
        this.deviceName = deviceName;

        synchronized (BluetoothPrinterDriver.class) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread("TorverenBltTimeoutThread");
            }
            if (!handlerThread.isAlive()) {
                handlerThread.start();
            }
        }
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void disconnect() {
        closeSocket();
    }

    @Override
    public synchronized void connect() {
        try {
            // findDevice throws when there is no adapter, Bluetooth is off or no bonded device has
            // the name, so connect fails early in those cases; it runs again whenever device is
            // still null.
            if (adapter == null) {
                findDevice();
            }

            if (adapter == null) {
                throw new BluetoothNotFoundException();
            }

            if (device == null) {
                findDevice();
            }

            startTimeout();
            try {
                BluetoothHolder.getInstance().cancelDeviceDiscoveryInProgress();
            } catch (DiscoveryInProgressException exception) {
                cancelTimeout();
                throw new TorverenConnectionException(exception.getMessage());
            }

            // An existing socket is reused; a new one is made before the first connect or after
            // closeSocket has nulled connection.
            if (connection == null || connection.socket == null) {
                try {
                    connection = createSocket(device);
                } catch (IOException exception) {
                    cancelTimeout();
                    throw new TorverenConnectionException(exception.getMessage());
                }
            }
            if (!connection.socket.isConnected()) {
                try {
                    connection.socket.connect();
                    connection.input = connection.socket.getInputStream();
                    connection.output = connection.socket.getOutputStream();
                } catch (IOException exception) {
                    cancelTimeout();
                    closeSocket();
                    // If the timer fired, the connect failed because the timer closed the socket,
                    // so the flag is cleared and a timeout is reported. A message containing
                    // "timeout" is treated the same.
                    if (this.timedOut) {
                        this.timedOut = false;
                        throw new PrinterDriverTimeoutException();
                    }
                    if (exception.getMessage().contains("timeout")) {
                        throw new PrinterDriverTimeoutException();
                    }
                    throw new TorverenConnectionException(exception.getMessage());
                }
            }
            cancelTimeout();
        } catch (Exception e) {
            // Also reached by exceptions thrown outside the inner handlers, such as from
            // findDevice; those pass through unchanged unless the timer had fired.
            handleTimeout();
            throw e;
        }
    }

    @Override
    public void openConnection(int timeoutInMs, boolean insecure) {
        connect();
    }

    /**
     * Returns normally when no timeout fired, leaving the caller to rethrow its own exception.
     */
    public void handleTimeout() {
        if (this.timedOut) {
            this.timedOut = false;
            throw new PrinterDriverTimeoutException();
        }
    }

    @Override
    public void sendRequest(PrinterRequest request) {
        byte[] bytes = request.getRequestBytes();
        Log.d("Elzab", "[REQUEST]    " + new PosnetCodec().bytesToString(bytes));
        // true allows a single reconnect and rewrite when the write fails with a broken pipe.
        writeBytes(bytes, true);
    }

    public void closeSocket() {
        synchronized (this.lock) {
            if (connection != null) {
                connection.close();
            }
            connection = null;
        }
    }

    // najpierw ukryta metoda createRfcommSocket, w razie błędu gniazdo RFCOMM bez parowania
    public RfcommSocketConnection createSocket(BluetoothDevice btDevice) throws IOException {
        try {
            Method m = BluetoothDevice.class.getMethod("createRfcommSocket", Integer.TYPE);

            // The hidden method is called with channel 1. Any failure, including a missing method,
            // falls back to the insecure socket.
            BluetoothSocket s = (BluetoothSocket) m.invoke(btDevice, 1);

            return new RfcommSocketConnection(s);
        } catch (Exception e) {
            new StringBuilder().append(e);
            BluetoothSocket s = btDevice.createInsecureRfcommSocketToServiceRecord(printerUUID);
            return new RfcommSocketConnection(s);
        }
    }

    /**
     * Clears device first, so after a failed search device stays null. Every bonded device is
     * checked and the last one whose name equals deviceName wins; devices with a null name never
     * match.
     */
    public synchronized void findDevice() {
        this.device = null;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new BluetoothNotFoundException();
        }

        if (!adapter.isEnabled()) {
            throw new BluetoothDisabledException();
        }

        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();

        if (pairedDevices != null) {
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice dev : pairedDevices) {
                    if (this.deviceName.equals(dev.getName())) {
                        this.device = dev;
                    }
                }
            }
        }

        if (device == null) {
            throw new BluetoothDeviceNotFoundException();
        }
    }

    @Override
    public PrinterResponse receive(int timeOutMs) {
        List<Byte> receivedBytes = new ArrayList<>();
        try {

            if (this.timedOut) {
                this.timedOut = false;
                throw new PrinterDriverTimeoutException();
            }

            startTimeout();
            try {
                byte receivedByte;
                // Reads one byte at a time until byte 3; end of stream is turned into an
                // IOException so it is handled like a read error.
                do {
                    int value = connection.input.read();
                    if (value == -1) {
                        throw new IOException("End of stream");
                    }
                    receivedByte = (byte) value;
                    receivedBytes.add(receivedByte);
                } while (receivedByte != 3);
            } catch (IOException e) {
                cancelTimeout();
                closeSocket();
                // If the timer closed the socket mid-read, this exception reaches the outer catch
                // with timedOut set and is reported as PrinterDriverTimeoutException instead.
                throw new TorverenReadConnectionException(e.getMessage());
            }

            cancelTimeout();
            PosnetCodec parser = new PosnetCodec();
            return parser.parseResponse(receivedBytes);
        } catch (Exception e) {
            handleTimeout();
            throw e;
        }
    }

    public synchronized void writeBytes(byte[] bytes, boolean shouldReconnect) {
        try {
            if (this.timedOut) {
                this.timedOut = false;
                throw new PrinterDriverTimeoutException();
            }

            startTimeout();

            try {
                connection.output.write(bytes);
                connection.output.flush();

            } catch (IOException e) {
                cancelTimeout();
                // Only a "broken pipe" message, in any case, with shouldReconnect true leads to a
                // retry. Example: the first write fails with "Broken pipe", so closeSocket,
                // connect, then writeBytes(bytes, false) runs; if that write fails too,
                // TorverenSendConnectionException is thrown.
                if (!StringUtils.containsIgnoreCase(e.getMessage(), "broken pipe") || !shouldReconnect) {
                    e.printStackTrace();
                    throw new TorverenSendConnectionException(e.getMessage());
                }

                closeSocket();
                this.connect();
                writeBytes(bytes, false);
            }
        } catch (Exception e) {
            handleTimeout();
            throw e;
        }
    }

    public void startTimeout() {
        // Cancelling first keeps at most one task pending per instance, and clearing the flag
        // drops any stale timeout before the new window.
        cancelTimeout();
        this.timedOut = false;
        handler.postDelayed(timeoutTask, 5000);
    }

    public void cancelTimeout() {
        // If the task has already run, the flag stays set and is reported by handleTimeout or at
        // the start of the next write or read.
        handler.removeCallbacks(timeoutTask);
    }
}
