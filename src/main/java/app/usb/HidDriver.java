/*
 * Drives a USB HID device as a SerialChannel over bulk transfers. The constructor keeps only the
 * vendor and product IDs. open() looks the device up again by those IDs, opens it, takes its first
 * HID-class interface and that interface's first IN and OUT endpoints, and claims it. read() and
 * write() then move bytes on those endpoints through the shared connection, and close() drops that
 * connection. Both read() and write() use the connection and endpoints that a successful open()
 * sets.
 */
package app.usb;

import app.functional.ByteUtils;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.eldevex.peripherals.data.communication.usb.serial.SerialChannel;
import com.eldevex.peripherals.domain.exception.NoUsbDeviceException;
import com.eldevex.peripherals.domain.exception.NotSupportedUsbConnectionException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public final class HidDriver implements SerialChannel {
    private static final int DEFAULT_WRITE_BUFFER_SIZE = 32768;
    public UsbDeviceConnection connection = null;
    public UsbDevice device;
    public final byte[] readBuffer;
    public UsbInterface hidInterface = null;
    public UsbEndpoint inEndpoint = null;
    public UsbEndpoint outEndpoint = null;
    public final UsbManager usbManager;
    public final int productId;
    public final int vendorId;

    /**
     * Guards the connection for all of read() and for each chunk of write().
     */
    public final Object lock = new Object();

    /**
     * Only the IDs are taken from usbDevice; the device field stays unset until open() finds a
     * matching device in the manager's current list.
     */
    public HidDriver(UsbDevice usbDevice, UsbManager usbManager) {
        this.vendorId = usbDevice.getVendorId();
        this.productId = usbDevice.getProductId();
        this.usbManager = usbManager;
        // write() uses this array only for its length, 32768, as the chunk size, while read()
        // fills a separate packet allocated on each call.
        this.readBuffer = new byte[32768];
    }

    /**
     * Scans endpoints in index order and returns the first one whose direction equals the given
     * UsbConstants direction; if the interface has none, it throws
     * NotSupportedUsbConnectionException, which open() catches to close the connection before
     * rethrowing.
     */
    public static UsbEndpoint findEndpoint(int direction, UsbInterface hidInterface) {
        for (int i = 0; i < hidInterface.getEndpointCount(); i++) {
            if (hidInterface.getEndpoint(i).getDirection() == direction) {
                return hidInterface.getEndpoint(i);
            }
        }
        throw new NotSupportedUsbConnectionException();
    }

    @Override
    public final int read(LinkedList linkedList, int timeout) {
        synchronized (this.lock) {
            int bulkTransfer;
            int max = this.inEndpoint.getMaxPacketSize();
            byte[] packet = new byte[max];
            // Requests one max-size packet with a fixed 50 ms timeout; a negative result adds
            // nothing to the list and is returned as is.
            bulkTransfer = this.connection.bulkTransfer(this.inEndpoint, packet, max, 50);
            if (bulkTransfer >= 0) {
                byte[] received = new byte[bulkTransfer];
                // Copies the first bulkTransfer bytes of packet into received, since k walks all
                // max indices but writes stop at the count; for example, max 64 with 8 bytes read
                // gives received = packet[0..7].
                int k = 0;

                // Uzupełnienie bajtów przekazanych do odczytu
                for (int a = 0; a < max; a++) {
                    byte b = packet[a];
                    if (k < bulkTransfer) {
                        received[k] = b;
                    }
                    k++;
                }

                // Bytes are appended after whatever the caller's list already holds, and a
                // zero-length transfer leaves the list unchanged.
                if (bulkTransfer > 0) {
                    for (int i = 0; i < bulkTransfer; i++) {
                        linkedList.add(Byte.valueOf(received[i]));
                    }
                }
                // The logged content is the whole list, so it also shows bytes added by earlier
                // calls.
                Log.d("HIDDriver", "Message received of lengths " + bulkTransfer + " and content: " + ByteUtils.getStringFromBytesList(linkedList));
            }
        // A value of 0 or more is the number of bytes added to the list; a negative value is the
        // bulkTransfer failure result.
        return bulkTransfer;
        }
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void close() {
        // A failed or missing open() leaves no connection, and then there is nothing to close.
        if (this.connection == null) {
            return;
        }
        this.connection.close();
        // Nulling the field is what makes isOpen() report false afterwards.
        this.connection = null;
    }

    @Override
    public final boolean isOpen() {
        return this.connection != null;
    }

    @Override
    public final void open() throws IOException {
        HashMap<String, UsbDevice> hashMap = this.usbManager.getDeviceList();

        Iterator it = hashMap.values().iterator();
        // Reset first so a device found by an earlier open() is not reused once it is no longer in
        // the list.
        this.device = null;

        while (it.hasNext())  {
            UsbDevice aDevice = (UsbDevice)it.next();
            Log.d("HIDDriver", "DEVICE:" + aDevice.getDeviceName() + " " + aDevice.getVendorId() + "  " + aDevice.getProductId() + "  " +aDevice.getDeviceProtocol() );
            // The first device matching both IDs wins, so with two identical devices attached, the
            // map's iteration order decides which one is used.
            if(aDevice.getProductId() == this.productId && aDevice.getVendorId() == this.vendorId) {
                this.device = aDevice;
                break;
            }
        }

        if (this.device == null) {
            throw new NoUsbDeviceException();
        }
        else{
            Log.d("HIDDriver", "Found the device");
            for (int i = 0; i < this.device.getInterfaceCount(); i++) {
                if (this.device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
                    this.hidInterface = this.device.getInterface(i);
                    // The device is opened only after a HID interface is found, so a device
                    // without one never gets a connection.
                    this.connection = this.usbManager.openDevice(this.device);
                    if (this.connection == null) {
                        throw new NoUsbDeviceException();
                    }

                    try {
                        this.inEndpoint = findEndpoint(UsbConstants.USB_DIR_IN, hidInterface);
                        this.outEndpoint = findEndpoint(UsbConstants.USB_DIR_OUT, hidInterface);

                        // Passing true as the force argument disconnects a kernel driver from the
                        // interface if one is bound.
                        if (!this.connection.claimInterface(this.hidInterface, true)) {
                            throw new IOException("Could not claim control hid interface.");
                        }
                    } catch (IOException | RuntimeException e) {
                        this.connection.close();
                        this.connection = null;
                        throw e;
                    }
                    // Once the first HID interface is set up, any later HID interfaces are
                    // ignored.
                    return;
                }
            }
            // Reached only when no interface has the HID class.
            throw new NotSupportedUsbConnectionException();
        }
    }

    /**
     * Sends data on the OUT endpoint in chunks of at most 32768 bytes (readBuffer length). It
     * returns data.length or throws IOException undeclared. The lock is taken per chunk, so a
     * read() from another thread can run between chunks.
     */
    @Override
    public final int write(byte[] data, int timeout) {
        int offset = 0;
        while (offset < data.length) {
            synchronized (this.lock) {
                // Example: 70000 bytes, with every transfer accepted in full, go out as 32768,
                // 32768 and 4464. Because offset advances by the count actually sent, a short
                // transfer makes the next chunk start where it stopped.
                int min = Math.min(this.readBuffer.length, data.length - offset);
                int bulkTransfer = this.connection.bulkTransfer(this.outEndpoint, data, offset, min, timeout);
                if (bulkTransfer >= 0) {
                    offset += bulkTransfer;
                } else {
                    throw sneakyThrow(new IOException("Error writing " + min + " bytes at offset " + offset + " length=" + data.length));
                }
            }
        }
        // An empty array skips the loop and returns 0 without touching the connection.
        return offset;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is required, and
        // the cast has no runtime check, so the IOException passes unchanged. The RuntimeException
        // return type lets the caller write throw sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }
}
