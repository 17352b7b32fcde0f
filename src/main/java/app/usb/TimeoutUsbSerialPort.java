/*
 * Talks to a USB printer-class device over its bulk IN and OUT endpoints, looking the device up
 * again on each open() by the vendor and product id taken at construction. open() must succeed
 * before read(), clear() or write(), because they use the connection and endpoints it sets. One
 * lock object guards the connection and endpoints. Each write is queued as a UsbRequest and
 * awaited with requestWait(). Meanwhile a Runnable posted to a process-wide HandlerThread marks
 * the write as timed out and closes the connection if five seconds pass. The two volatile flags
 * carry that outcome from the timeout thread back to the writing thread.
 */
package app.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import app.functional.FluentCollections;

import com.eldevex.common.exception.WrongUsbDeviceException;
import com.eldevex.peripherals.data.communication.usb.serial.SerialChannel;
import com.eldevex.peripherals.domain.exception.NoUsbDeviceException;
import com.eldevex.peripherals.domain.exception.NoUsbDevicePermissionException;

import permission.UsbPermissions;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.UUID;

/**
 * USB serial port whose writes are queued as USB requests and watched by a timeout handler.
 */
public final class TimeoutUsbSerialPort implements SerialChannel {

    /**
     * 32768 bytes. read() and clear() reuse this one buffer from index 0, so each transfer's bytes
     * must be copied out before the next transfer overwrites them.
     */
    private static final int DEFAULT_READ_BUFFER_SIZE = 16 * 2048;

    private static final int DEFAULT_WRITE_BUFFER_SIZE = 16 * 2048;

    public final int vendorId;

    public final int productId;

    public final String tag = UsbSerialPort.class.getSimpleName();

    public final UsbManager usbManager;

    public final Context context;

    /**
     * Held by read, clear, close and open, and by write for its whole wait, so the other
     * operations block until a write completes or times out.
     */
    public final Object lock = new Object();

    public final byte[] readBuffer;

    public UsbEndpoint writeEndpoint;

    public UsbEndpoint readEndpoint;

    public UsbDeviceConnection connection;

    public UsbInterface dataInterface;

    public int readPacketSize;

    public final Handler handler;

    public final Runnable runnable;

    /**
     * Volatile because the timeout Runnable writes both flags on the handler thread, while the
     * writing thread and isOpen() read them without the lock.
     */
    public volatile boolean connected = false;

    public volatile boolean timedOut = false;

    public TimeoutUsbSerialPort(final Context context, final UsbDevice usbDevice, final UsbManager usbManager) {
        this.vendorId = usbDevice.getVendorId();
        this.productId = usbDevice.getProductId();
        this.usbManager = usbManager;
        this.context = context;
        this.readBuffer = new byte[DEFAULT_READ_BUFFER_SIZE];
        // marks the pending write as timed out and closes the connection
        this.runnable = () -> {
            timedOut = true;
            connected = false;
            // Reads the field once into a local so that close() nulling it between the check and
            // the call cannot cause a NullPointerException. The Runnable takes no lock because
            // write() holds it for the entire wait.
            final UsbDeviceConnection current = connection;
            if (current != null) {
                current.close();
            }
        };
        // The class-level lock makes concurrent constructions create the shared static thread only
        // once. The thread is started only if it is not already alive, so later instances reuse
        // it.
        synchronized (TimeoutUsbSerialPort.class) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread("TorverenBltTimeoutThread");
            }
            if (!handlerThread.isAlive()) {
                handlerThread.start();
            }
        }
        // getLooper() waits until the started thread has its looper, so every instance's handler
        // runs its timeout Runnable on that single shared thread.
        final Looper looper = handlerThread.getLooper();
        this.handler = new Handler(looper);
    }

    private static HandlerThread handlerThread;

    /**
     * @param readData An output container where data from the device will be conveyed.
     * @param timeout  in milliseconds.
     */
    @Override
    public int read(final LinkedList<Byte> readData, final int timeout) {
        // Same as UsbSerialPort.read(), except readPacketSize is read under the lock.
        int totalRead = 0;
        synchronized (lock) {
            // Copied under the lock, so open(), which sets it while holding the same lock, cannot
            // change it partway through the loop.
            final int packetSize = readPacketSize;
            int bytesLeft = packetSize;
            // Each transfer asks only for the bytes still missing. For example, with a 64-byte
            // packet size, a first transfer of 40 leaves bytesLeft at 24 for the next. A negative
            // result logs and returns the partial count.
            while (totalRead < packetSize) {
                int bytesRead = connection.bulkTransfer(readEndpoint, readBuffer, bytesLeft, timeout);
                if (bytesRead < 0) {
                    Log.e(tag, "Read Error: " + bytesLeft + "");
                    return totalRead;
                }
                for (int i = 0; i < bytesRead; i++) {
                    readData.add(readBuffer[i]);
                }
                totalRead += bytesRead;
                bytesLeft -= bytesRead;
            }
            String.valueOf(totalRead);
            return totalRead;
        }
    }

    @Override
    public void clear() {
        // Clear incoming buffer.
        synchronized (lock) {
            while (true) {
                // Asks for up to 100 bytes with a 50 ms timeout per call and discards them, ending
                // at the first call that returns nothing or an error.
                final int read = connection.bulkTransfer(readEndpoint, readBuffer, 100, 50);
                if (read <= 0) {
                    break;
                }
            }
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            // Returns early when never opened or already closed, so repeated calls and calls from
            // open()'s failure paths do nothing extra. open() calls this while holding the lock,
            // which works because Java monitors are reentrant.
            if (connection == null) {
                return;
            }

            connection.releaseInterface(dataInterface);
            connection.close();
            connected = false;
            connection = null;
        }
    }

    @Override
    public boolean isOpen() {
        return connected;
    }

    private static NoUsbDevicePermissionException newPermissionException(final UsbDevice usbDevice) {
        return new NoUsbDevicePermissionException(usbDevice);
    }

    @Override
    public void open() throws IOException {
        synchronized (lock) {
            // Searches the currently attached devices rather than keeping the constructor's
            // UsbDevice, so a device reattached with the same ids is found.
            final UsbDevice device = FluentCollections.on(usbManager.getDeviceList().values())
                    .firstMatch(candidate -> candidate.getVendorId() == vendorId
                            && candidate.getProductId() == productId);
            if (device == null) {
                close();
                throw new NoUsbDeviceException();
            }

            UsbPermissions.checkUsbDevicePermissionAndWaitForIt(
                    context, device, () -> newPermissionException(device));
            // Returns early once every handle is set and connected is true, making a repeated
            // open() a no-op. Either close() or a write timeout clears connected, which forces a
            // full reopen here.
            if (connected && connection != null && dataInterface != null && writeEndpoint != null && readEndpoint != null) {
                return;
            }
            // open device
            connection = usbManager.openDevice(device);
            if (connection == null) {
                close();
                throw new NoUsbDeviceException();
            }

            // retrieve all endpoints & interface
            dataInterface = null;
            writeEndpoint = null;
            readEndpoint = null;

            // Inspects only printer-class interfaces and stops once an interface and both
            // endpoints are set. Within an interface, non-bulk endpoints are skipped, and a later
            // bulk endpoint of the same direction replaces an earlier one.
            for (int i = 0; i < device.getInterfaceCount() && (
                    dataInterface == null || writeEndpoint == null || readEndpoint == null
            ); i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                    dataInterface = device.getInterface(i);
                    for (int x = 0; x < dataInterface.getEndpointCount(); x++) {
                        if (dataInterface.getEndpoint(x).getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                            continue;
                        }
                        if (dataInterface.getEndpoint(x).getDirection() == UsbConstants.USB_DIR_OUT) {
                            writeEndpoint = dataInterface.getEndpoint(x);
                        }
                        if (dataInterface.getEndpoint(x).getDirection() == UsbConstants.USB_DIR_IN) {
                            readEndpoint = dataInterface.getEndpoint(x);
                            readPacketSize = readEndpoint.getMaxPacketSize();
                        }
                    }
                }
            }

            // Without a printer-class interface carrying bulk IN and OUT endpoints, the device is
            // rejected, and the connection is closed before throwing.
            if (dataInterface == null || writeEndpoint == null || readEndpoint == null) {
                close();
                throw new WrongUsbDeviceException();
            }

            if (!connection.claimInterface(dataInterface, true)) {
                close();
                throw new IOException("Could not claim data interface.");
            }

            // class-specific control request to the claimed interface
            connection.controlTransfer(0x21, 34, 1, 0, null, 0, 0);
            connected = true;
            // Runs after the interface is claimed and the control request is sent, so bytes the
            // device already queued are dropped before the first read().
            clear();
        }
    }

    @Override
    public int write(final byte[] src, final int timeout) throws IOException {
        try {
            synchronized (lock) {
                // Cancels any leftover deadline from an earlier write and resets the flag before
                // posting a fresh deadline of 5000 ms.
                handler.removeCallbacks(runnable);
                timedOut = false;
                handler.postDelayed(runnable, 5_000);

                // A random token attached to the request lets the wait loop tell this request's
                // completion apart from anything else requestWait() returns on the same
                // connection.
                final String token = UUID.randomUUID().toString();
                final UsbRequest request = new UsbRequest();
                request.setClientData(token);
                request.initialize(connection, writeEndpoint);
                final ByteBuffer buffer = ByteBuffer.allocate(src.length);
                buffer.put(src);
                // A false result means the request was not queued. The request is released, and
                // the IOException reaches the catch block below, which closes the port.
                final boolean queued = request.queue(buffer, src.length);
                if (!queued) {
                    request.close();
                    throw new IOException("Error writing " + buffer.capacity() + " bytes [1]");
                }
                UsbRequest completed;
                // Keeps waiting while requestWait() returns null or a request without this token.
                // It checks timedOut on each pass, so a fired deadline ends the loop with an
                // IOException.
                while ((completed = connection.requestWait()) == null
                        || completed.getClientData() == null
                        || !token.equals(completed.getClientData())) {
                    if (timedOut) {
                        request.close();
                        throw new IOException("timeout");
                    }
                }
                request.close();
            }
            return src.length;
        } catch (IOException e) {
            // After a timeout, the Runnable has already closed the connection and cleared
            // connected, so the caller gets a plain timeout error and close() is skipped. Any
            // other IOException closes the port before it is rethrown.
            if (timedOut) {
                throw new IOException("timeout");
            }
            close();
            throw e;
        } finally {
            // Runs on every exit path, so a finished write never leaves a pending deadline that
            // could later close the connection during another operation.
            handler.removeCallbacks(runnable);
        }
    }
}
