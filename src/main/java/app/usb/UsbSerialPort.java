/*
 * Talks to a USB printer-class device over its bulk IN and OUT endpoints with blocking
 * bulkTransfer calls, finding the device on each open() by the vendor and product id taken at
 * construction. open() must run first, because read(), clear() and write() use the connection and
 * endpoints it sets. read() holds the lock for its whole loop and write() holds it for each chunk,
 * while clear(), close() and open() run without it.
 */
package app.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import app.functional.FluentCollections;

import com.eldevex.common.exception.WrongUsbDeviceException;
import com.eldevex.peripherals.data.communication.usb.serial.SerialChannel;
import com.eldevex.peripherals.domain.exception.NoUsbDeviceException;
import com.eldevex.peripherals.domain.exception.NoUsbDevicePermissionException;

import permission.UsbPermissions;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Channel to a USB printer-class device, remembered by vendor and product id. Its read() reads
 * from the IN endpoint and its write() sends to the OUT endpoint. Both hold a lock while touching
 * the shared buffers.
 */
public final class UsbSerialPort implements SerialChannel {

    private static final int DEFAULT_READ_BUFFER_SIZE = 16 * 2048;

    private static final int DEFAULT_WRITE_BUFFER_SIZE = 16 * 2048;

    public final int vendorId;

    public final int productId;

    public final String tag = UsbSerialPort.class.getSimpleName();

    public final UsbManager usbManager;

    public final Context context;

    public final Object lock = new Object();

    public final byte[] readBuffer;

    /**
     * Only its length is used, as the chunk size in write(). The bytes themselves are sent
     * straight from the caller's array.
     */
    public final byte[] writeBuffer;

    public UsbEndpoint writeEndpoint;

    public UsbEndpoint readEndpoint;

    public UsbDeviceConnection connection;

    public UsbInterface dataInterface;

    public int readPacketSize;

    public boolean connected = false;

    public UsbSerialPort(final Context context, final UsbDevice usbDevice, final UsbManager usbManager) {
        this.vendorId = usbDevice.getVendorId();
        this.productId = usbDevice.getProductId();
        this.usbManager = usbManager;
        this.context = context;
        this.readBuffer = new byte[DEFAULT_READ_BUFFER_SIZE];
        this.writeBuffer = new byte[DEFAULT_WRITE_BUFFER_SIZE];
    }

    /**
     * @param readData An output container where data from the device will be conveyed.
     * @param timeout  in milliseconds.
     */
    @Override
    public int read(final LinkedList<Byte> readData, final int timeout) {
        int totalRead = 0;
        final int packetSize = readPacketSize;
        synchronized (lock) {
            int bytesLeft = packetSize;
            // Requests only the bytes still missing. A packet size of 64 and a first transfer of
            // 40 leave bytesLeft at 24. A negative result logs and returns what was collected so
            // far.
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
            return totalRead;
        }
    }

    @Override
    public void clear() {
        // Clear incoming buffer.
        while (true) {
            // Discards up to 100 bytes per call with a 50 ms timeout, stopping at the first call
            // that returns nothing or an error. open() calls it after claiming the interface.
            final int read = connection.bulkTransfer(readEndpoint, readBuffer, 100, 50);
            if (read <= 0) {
                break;
            }
        }
    }

    @Override
    public void close() {
        // A no-op when never opened or already closed. Nulling connection below keeps a second
        // call from touching a closed connection.
        if (connection == null) {
            return;
        }

        connection.releaseInterface(dataInterface);
        connection.close();
        connected = false;
        connection = null;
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
        // Without a matching attached device, this throws before the connection field is touched.
        final UsbDevice device = FluentCollections.on(usbManager.getDeviceList().values())
                .firstMatch(candidate -> candidate.getVendorId() == vendorId
                        && candidate.getProductId() == productId);
        if (device == null) {
            throw new NoUsbDeviceException();
        }

        UsbPermissions.checkUsbDevicePermissionAndWaitForIt(
                context, device, () -> newPermissionException(device));
        // open device
        connection = usbManager.openDevice(device);
        if (connection == null) {
            throw new NoUsbDeviceException();
        }

        // retrieve all endpoints & interface
        dataInterface = null;
        writeEndpoint = null;
        readEndpoint = null;

        // Scans only printer-class interfaces and stops once an interface and both bulk endpoints
        // are set. A later bulk endpoint of the same direction replaces an earlier one.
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
                        // read() uses this as the exact number of bytes to collect.
                        readPacketSize = readEndpoint.getMaxPacketSize();
                    }
                }
            }
        }

        // A device lacking a printer-class interface with bulk IN and OUT endpoints is rejected
        // after its connection is closed and the field cleared.
        if (dataInterface == null || writeEndpoint == null || readEndpoint == null) {
            connection.close();
            connection = null;
            throw new WrongUsbDeviceException();
        }

        if (!connection.claimInterface(dataInterface, true)) {
            connection.close();
            connection = null;
            throw new IOException("Could not claim data interface.");
        }

        // class-specific control request to the claimed interface
        connection.controlTransfer(0x21, 34, 1, 0, null, 0, 0);
        // connected becomes true only after the interface is claimed and the control request sent.
        // clear() then drops any bytes already waiting.
        connected = true;
        clear();
    }

    @Override
    public int write(final byte[] src, final int timeout) throws IOException {
        int offset = 0;
        // Sends chunks of at most 32768 bytes and advances by what each transfer reports, so a
        // short transfer resumes where it stopped. For example, 70000 bytes written in full go out
        // as 32768, 32768 and 4464. Because the lock is taken per chunk, a read() on another
        // thread can run between chunks.
        for (; offset < src.length; ) {
            final int writeLength;
            final int amountWritten;
            synchronized (lock) {
                // data is sent in chunks of at most the write buffer size
                writeLength = Math.min(writeBuffer.length, src.length - offset);
                amountWritten = connection.bulkTransfer(writeEndpoint, src, offset, writeLength, timeout);
            }
            // A negative result aborts with the offset reached, and bytes already sent stay sent.
            if (amountWritten < 0) {
                throw new IOException("Error writing " + writeLength
                        + " bytes at offset " + offset
                        + " length=" + src.length);
            }
            offset += amountWritten;
        }
        // Equals src.length on normal exit.
        return offset;
    }
}
