/*
 * Talks to a printer over a Bluetooth RFCOMM socket to a paired device chosen by name.
 * ensureConnected finds the bonded device through findPairedDevice when needed, creates an
 * insecure socket for a fixed service UUID, connects it and caches its streams. Every send and
 * read method calls ensureConnected first, and after close has cleared the socket the next call
 * builds a fresh one. Reads collect whatever bytes are already buffered rather than a fixed
 * length.
 */
package app.printer.novitus2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import app.bluetooth.BluetoothHolder;

import com.eldevex.printer.domain.exception.BluetoothDeviceNotFoundException;
import com.eldevex.printer.domain.exception.BluetoothDisabledException;
import com.eldevex.printer.domain.exception.BluetoothNotFoundException;
import com.eldevex.printer.domain.exception.PrinterDriverException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;
import com.eldevex.printer.domain.exception.PrinterReadingException;
import com.eldevex.printer.domain.exception.PrinterSendingException;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class NovitusBluetoothTransport extends NovitusTransport {
    /**
     * Service record UUID passed to createInsecureRfcommSocketToServiceRecord.
     */
    private static final UUID printerUUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    private static final String TAG = "NovitusBluetoothProvider";

    /**
     * Compared with equals against each bonded device's name. The loop does not stop at the first
     * match, so the last matching device wins when several share the name.
     */
    public final String deviceName;
    public BluetoothDevice device;
    public BluetoothAdapter adapter;
    /**
     * close nulls the socket and streams but keeps device and adapter, so a reconnect reuses the
     * device found earlier.
     */
    public BluetoothSocket socket;
    public OutputStream output;
    public InputStream input;

    public NovitusBluetoothTransport(String deviceName) {
        super();
        this.deviceName = deviceName;
    }

    @Override
    public void ensureConnected() {
        // The outer catch wraps every exception, including the Bluetooth and timeout exceptions
        // thrown below, in PrinterDriverException.
        try {
            // findPairedDevice throws if the adapter is missing or disabled, or if no device
            // matches.
            if (adapter == null) {
                findPairedDevice();
            }
            if (adapter == null) {
                throw new BluetoothNotFoundException();
            }
            // This case arises when an earlier lookup set the adapter but then threw before
            // finding the device; the lookup is simply retried.
            if (device == null) {
                findPairedDevice();
            }
            // Discovery is cancelled before connecting, because an active discovery scan slows
            // RFCOMM connection attempts.
            var adapter2 = BluetoothHolder.getInstance().adapter;
            if (adapter2 != null) {
                adapter2.cancelDiscovery();
            }
            // The socket is created once and reused until close clears it.
            if (socket == null) {
                try {
                    socket = device.createInsecureRfcommSocketToServiceRecord(printerUUID);
                } catch (IOException e) {
                    throw new PrinterDriverException("socket creation error");
                }
            }

            // If the socket is already connected, the streams from the earlier connect are kept.
            if (socket.isConnected()) {
                return;
            }
            try {
                socket.connect();

                input = socket.getInputStream();
                output = socket.getOutputStream();

            } catch (IOException e) {
                // close resets the socket and both streams, so the next call starts again with a
                // new socket.
                close();
                // Only messages containing "timeout" become a timeout exception, and the outer
                // catch then wraps that too.
                if (e.getMessage().contains("timeout")) {
                    throw new PrinterDriverTimeoutException();
                } else {
                    throw new PrinterDriverException("LocalPrinter connection error");
                }
            }
        } catch (Exception e) {
            throw new PrinterDriverException(e);
        }
    }

    @Override
    public void connect(int timeout, boolean quickInit) {
        ensureConnected();
    }

    @Override
    public void close() {
        // Each stream and the socket is closed in its own try, so a failure closing one does not
        // stop the others. A field is nulled only after its close succeeds or when it is already
        // null.
        try {
            if (input != null) {
                input.close();
            }
            input = null;
        } catch (IOException ignored) {
        }
        try {
            if (output != null) {
                output.close();
            }
            output = null;
        } catch (IOException ignored) {
        }
        try {
            if (socket != null) {
                socket.close();
            }
            socket = null;
        } catch (Exception ignored) {
        }
    }

    @Override
    @SneakyThrows
    public void drain() {
        ensureConnected();
        List<Byte> response = new ArrayList<>();
        // available is checked again after each read, so bytes that arrive during the loop are
        // taken as well. The loop stops as soon as nothing is buffered and never waits.
        while (input.available() > 0) {
            int bytes = input.available();
            byte[] packet = new byte[bytes];
            input.read(packet, 0, bytes);
            for (int i = 0; i < bytes; i++) {
                response.add(packet[i]);
            }
        }
    }

    @Override
    public void send(byte[] data, boolean quickInit) {
        ensureConnected();
        try {
            output.write(data);
            output.flush();
        } catch (IOException e) {
            // A write failure is printed and rethrown as PrinterSendingException carrying the IO
            // message.
            e.printStackTrace();
            throw new PrinterSendingException(e.getMessage());
        }
    }

    @Override
    public byte sendAndReadByte(byte[] command) {
        ensureConnected();

        try {
            output.write(command);
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new PrinterSendingException(e.getMessage());
        }


        try {
            // read blocks until a byte arrives. At end of stream it returns -1, and the cast turns
            // that into byte -1, the same value as a received 0xFF.
            return (byte) input.read();
        } catch (IOException e) {
            throw new PrinterReadingException();
        }
    }


    @Override
    public List<Byte> sendAndReadAfterDelay(byte[] command) throws IOException {
        ensureConnected();

        try {
            output.write(command);
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new PrinterSendingException(e.getMessage());
        }

        try {
            // A fixed 150 ms pause gives the reply time to arrive. If the pause is interrupted,
            // the interrupt flag is restored and reading continues at once.
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }

        List<Byte> result = new ArrayList<>();

        while (input.available() > 0) {
            int bytes = input.available();
            byte[] packet = new byte[bytes];
            input.read(packet, 0, bytes);
            for (int i = 0; i < bytes; i++) {
                result.add(packet[i]);
            }
        }

        // The list is empty if the reply takes longer than the pause.
        return result;
    }

    @Override
    public List<Byte> sendAndReadImmediate(byte[] command) throws IOException {
        ensureConnected();

        try {
            output.write(command);
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new PrinterSendingException(e.getMessage());
        }

        List<Byte> result = new ArrayList<>();

        input.available();
        // There is no pause here, so the list holds only what has arrived by the time of the flush
        // and is empty if nothing has.
        while (input.available() > 0) {
            int bytes = input.available();
            byte[] packet = new byte[bytes];
            input.read(packet, 0, bytes);
            for (int i = 0; i < bytes; i++) {
                result.add(packet[i]);
            }
        }

        return result;
    }

    /**
     * The method is synchronized, so two concurrent lookups do not interleave their writes to
     * device and adapter. device is reset first, so a failed lookup leaves it null.
     */
    public synchronized void findPairedDevice() {
        device = null;
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new BluetoothNotFoundException();
        }
        if (!adapter.isEnabled()) {
            throw new BluetoothDisabledException();
        }
        // Only bonded devices are searched, and no discovery is started.
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        if (pairedDevices != null) {
            for (BluetoothDevice paired : pairedDevices) {
                if (deviceName.equals(paired.getName())) {
                    device = paired;
                }
            }
        }
        if (device == null) {
            throw new BluetoothDeviceNotFoundException();
        }
    }
}
