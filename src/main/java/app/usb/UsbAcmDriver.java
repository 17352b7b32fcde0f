/*
 * Drives a USB CDC ACM serial device. open() finds the device by the vendor and product IDs copied
 * in the constructor and waits for permission. It then opens the device, collects a data interface
 * with bulk IN and OUT endpoints and a control interface with an interrupt endpoint, and claims
 * both. After sending line-state and line-coding requests, it drains pending input. read() and
 * write() then use the connection and bulk endpoints under one fair ReentrantLock. close()
 * releases both interfaces and resets the state that isOpen() reports.
 */
package app.usb;

import app.functional.FluentCollections;
import permission.UsbPermissions;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;

import com.eldevex.common.exception.WrongUsbDeviceException;
import com.eldevex.peripherals.data.communication.usb.serial.SerialChannel;
import com.eldevex.peripherals.domain.exception.NoUsbDeviceException;
import com.eldevex.peripherals.domain.exception.NoUsbDevicePermissionException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public final class UsbAcmDriver implements SerialChannel {
    private static final int DEFAULT_READ_BUFFER_SIZE = 32768;
    private static final int DEFAULT_WRITE_BUFFER_SIZE = 32768;
    /**
     * These are class request codes and the request type for ACM control transfers. open() passes
     * 33 and 34 as literals equal to USB_RT_ACM and SET_CONTROL_LINE_STATE, and uses
     * SET_LINE_CODING by name.
     */
    private static final int GET_LINE_CODING = 33;
    private static final int SEND_BREAK = 35;
    private static final int SET_CONTROL_LINE_STATE = 34;
    private static final int SET_LINE_CODING = 32;
    private static final int USB_RECIP_INTERFACE = 1;
    private static final int USB_RT_ACM = 33;
    public final Context context;
    public UsbDeviceConnection connection;
    public UsbInterface dataInterface;
    /**
     * The lock is fair, so waiting threads acquire it in request order. read() and write() hold it
     * for their whole transfer, while clear() does not take it.
     */
    public final ReentrantLock lock = new ReentrantLock(true);
    public UsbEndpoint outEndpoint;
    public final byte[] readBuffer;
    public final UsbManager usbManager;
    public final byte[] writeBuffer;
    public UsbInterface controlInterface;
    public UsbEndpoint inEndpoint;
    public UsbEndpoint interruptEndpoint;
    /**
     * Becomes true only after both interfaces are claimed and the first line-coding request is
     * sent; close() resets it.
     */
    public boolean opened = false;
    /**
     * Copied from the bulk IN endpoint during open() and stays 0 until then.
     */
    public int maxPacketSize;
    public final int vendorId;
    public final int productId;

    public UsbAcmDriver(Context context, UsbDevice usbDevice, UsbManager usbManager) {
        this.context = context;
        this.vendorId = usbDevice.getVendorId();
        this.productId = usbDevice.getProductId();
        this.usbManager = usbManager;
        this.readBuffer = new byte[DEFAULT_READ_BUFFER_SIZE];
        this.writeBuffer = new byte[DEFAULT_WRITE_BUFFER_SIZE];
    }

    /**
     * UsbDeviceSupplier of kind 0 calls this to build the permission exception for its device.
     */
    public static NoUsbDevicePermissionException newPermissionException(UsbDevice usbDevice) {
        return new NoUsbDevicePermissionException(usbDevice);
    }

    @Override
    public final int read(LinkedList linkedList, int timeout) {
        byte[] buffer = this.readBuffer;
        this.lock.lock();
        try {
            // The caller's timeout is passed through, and only the first maxPacketSize bytes of
            // readBuffer are ever filled here.
            int bulkTransfer = this.connection.bulkTransfer(this.inEndpoint, buffer, this.maxPacketSize, timeout);
            if (bulkTransfer >= 0) {
                for (int index = 0; index < bulkTransfer; index++) {
                    linkedList.add(Byte.valueOf(buffer[index]));
                }
            }
            this.lock.unlock();
            // Always returns 0, whatever was transferred, so callers learn how many bytes arrived
            // only from the list's growth; a failed transfer adds nothing.
            return 0;
        } catch (Throwable throwable) {
            this.lock.unlock();
            throw throwable;
        }
    }

    /**
     * Discards pending input by reading up to 10 bytes at a time with a 50 ms timeout until a
     * transfer returns 0 or fails. It takes no lock and shares readBuffer with read(), so it must
     * not run concurrently with read().
     */
    @Override
    public final void clear() {
        while (this.connection.bulkTransfer(this.inEndpoint, this.readBuffer, 10, 50) > 0) {
        }
    }

    @Override
    public final void close() {
        UsbDeviceConnection usbDeviceConnection = this.connection;
        if (usbDeviceConnection != null) {
            // Each interface is released only if open() got far enough to set it, so close() also
            // runs after a partly failed open().
            UsbInterface data = this.dataInterface;
            if (data != null) {
                usbDeviceConnection.releaseInterface(data);
            }
            UsbInterface control = this.controlInterface;
            if (control != null) {
                this.connection.releaseInterface(control);
            }
            this.connection.close();
        }
        // These resets run even without a connection, so isOpen() is false after any close(); the
        // endpoints keep their old values until the next open().
        this.opened = false;
        this.connection = null;
        this.dataInterface = null;
        this.controlInterface = null;
    }

    @Override
    public final boolean isOpen() {
        return this.opened;
    }

    @Override
    public final void open() throws IOException {
        // Takes the first device in the manager's current list that matches both IDs, or null when
        // none does.
        UsbDevice usbDevice = (UsbDevice) FluentCollections.on(this.usbManager.getDeviceList().values()).first(device -> ((UsbDevice) device).getVendorId() == this.vendorId && ((UsbDevice) device).getProductId() == this.productId);
        if (usbDevice == null) {
            throw new NoUsbDeviceException();
        }
        // Passes a supplier of kind 0, which yields a NoUsbDevicePermissionException for this
        // device, to the permission wait.
        UsbPermissions.checkUsbDevicePermissionAndWaitForIt(this.context, usbDevice, new UsbDeviceSupplier(usbDevice, 0));
        UsbDeviceConnection openDevice = this.usbManager.openDevice(usbDevice);
        this.connection = openDevice;
        if (openDevice == null) {
            throw new NoUsbDeviceException();
        }
        // Clearing all five fields first keeps the scan below from mixing in results from an
        // earlier open().
        this.dataInterface = null;
        this.outEndpoint = null;
        this.inEndpoint = null;
        this.controlInterface = null;
        this.interruptEndpoint = null;
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            // The scan stops at the first index where all five fields are set, and until then a
            // later matching interface overwrites an earlier one. Example: interface 0 of class 2
            // with an interrupt endpoint and interface 1 of class 10 with bulk IN and OUT fill
            // every field, so index 2 breaks out.
            if (this.dataInterface == null || this.outEndpoint == null || this.inEndpoint == null || this.controlInterface == null || this.interruptEndpoint == null) {
                // The classes 10 and 2 equal UsbConstants.USB_CLASS_CDC_DATA and USB_CLASS_COMM.
                if (usbDevice.getInterface(i).getInterfaceClass() == 10) {
                    this.dataInterface = usbDevice.getInterface(i);
                    for (int j = 0; j < this.dataInterface.getEndpointCount(); j++) {
                        // Type 2 equals USB_ENDPOINT_XFER_BULK and type 3 equals
                        // USB_ENDPOINT_XFER_INT; directions 0 and 128 equal USB_DIR_OUT and
                        // USB_DIR_IN.
                        if (this.dataInterface.getEndpoint(j).getType() == 2) {
                            if (this.dataInterface.getEndpoint(j).getDirection() == 0) {
                                this.outEndpoint = this.dataInterface.getEndpoint(j);
                            }
                            if (this.dataInterface.getEndpoint(j).getDirection() == 128) {
                                UsbEndpoint endpoint = this.dataInterface.getEndpoint(j);
                                this.inEndpoint = endpoint;
                                // read() requests exactly this many bytes per transfer.
                                this.maxPacketSize = endpoint.getMaxPacketSize();
                            }
                        }
                    }
                } else if (usbDevice.getInterface(i).getInterfaceClass() == 2) {
                    this.controlInterface = usbDevice.getInterface(i);
                    for (int j = 0; j < this.controlInterface.getEndpointCount(); j++) {
                        if (this.controlInterface.getEndpoint(j).getType() == 3) {
                            this.interruptEndpoint = this.controlInterface.getEndpoint(j);
                        }
                    }
                }
            } else {
                break;
            }
        }
        // If any piece is missing the open fails, and the connection is closed before
        // WrongUsbDeviceException is thrown so no device handle stays open.
        if (this.dataInterface == null || this.outEndpoint == null || this.inEndpoint == null || this.controlInterface == null || this.interruptEndpoint == null) {
            close();
            throw new WrongUsbDeviceException();
        } else if (this.connection.claimInterface(this.controlInterface, true)) {
            if (this.connection.claimInterface(this.dataInterface, true)) {
                // The return values of these control transfers are not checked, so a rejected
                // request does not fail open().
                this.connection.controlTransfer(33, 34, 1, 0, null, 0, 0);
                byte[] lineCoding = {0, (byte) 194, 1, 0, 1, 0, 8};
                this.connection.controlTransfer(33, SET_LINE_CODING, 0, 0, lineCoding, 7, 5000);
                this.opened = true;
                // This line-coding block differs from the first only in its fifth byte, and it is
                // sent after opened is set.
                this.connection.controlTransfer(33, SET_LINE_CODING, 0, 0, new byte[]{0, (byte) 194, 1, 0, 0, 0, 8}, 7, 5000);
                // After a 100 ms pause, clear() runs twice to drop bytes the device sent during
                // setup, before any caller reads.
                SystemClock.sleep(100);
                clear();
                clear();
                return;
            }
            close();
            throw new IOException("Could not claim data interface.");
        } else {
            close();
            throw new IOException("Could not claim control interface.");
        }
    }

    @Override
    public final int write(byte[] data, int timeout) {
        // Unlike HidDriver, the lock is held across all chunks, so writes from different threads
        // never interleave. The finally block releases it even when the undeclared IOException is
        // thrown.
        this.lock.lock();
        int offset = 0;
        try {
            while (offset < data.length) {
                // writeBuffer only supplies the 32768 chunk limit, and data is sent straight from
                // the caller's array at offset. Example: 40000 bytes accepted in full go as 32768
                // and then 7232.
                int min = Math.min(this.writeBuffer.length, data.length - offset);
                int bulkTransfer = this.connection.bulkTransfer(this.outEndpoint, data, offset, min, timeout);
                if (bulkTransfer >= 0) {
                    offset += bulkTransfer;
                } else {
                    throw sneakyThrow(new IOException("Error writing " + min + " bytes at offset " + offset + " length=" + data.length));
                }
            }
        } finally {
            this.lock.unlock();
        }
        // Returns data.length after every chunk succeeds, or 0 for an empty array.
        return offset;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is not checked at runtime, so the IOException reaches callers as is. The
        // RuntimeException return type lets the caller end its branch with throw.
        throw (T) thrown;
    }
}
