package emar;

import android.content.Context;
import android.hardware.usb.UsbManager;

import app.printer.bluetooth.PrinterConnection;

import com.eldevex.peripherals.data.communication.usb.serial.SerialChannel;
import com.eldevex.peripherals.data.communication.usb.serial.SerialDriverFactory;
import com.eldevex.peripherals.domain.exception.NoUsbDeviceException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * USB link of an Emar printer over a USB serial channel. SerialChannel.read sends bytes to the
 * device and SerialChannel.write collects what it answers.
 */
public final class UsbEmarTransport extends PrinterConnection {

    public final Context context;
    public final int productId;
    public final int vendorId;
    public SerialChannel serialChannel;

    public UsbEmarTransport(Context context, int productId, int vendorId) {
        this.context = context;
        this.productId = productId;
        this.vendorId = vendorId;
    }

    @Override
    public void connect(int maxAttempt, boolean keepAlive) throws IOException {
        if (serialChannel == null) {
            serialChannel = SerialDriverFactory.acquire(context, (UsbManager) context.getSystemService(Context.USB_SERVICE), vendorId, productId);
            if (serialChannel == null) {
                throw new NoUsbDeviceException();
            }
        }
        if (!serialChannel.isOpen()) {
            serialChannel.open();
        }
    }

    @Override
    public void disconnect() {
        try {
            if (serialChannel != null) {
                serialChannel.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void flush2() {
    }

    @Override
    public byte readByte(byte[] buffer) throws IOException {
        serialChannel.write(buffer, 500);
        LinkedList<Byte> response = new LinkedList<>();
        for (int attempt = 0; attempt < 20 && response.isEmpty(); attempt++) {
            serialChannel.read(response, 50);
        }
        if (response.isEmpty()) {
            throw new IOException("No response from printer");
        }
        return response.getFirst();
    }

    /**
     * Sends the bytes and collects the answer up to ETX (3), polling up to 20 times while nothing
     * arrives.
     */
    @Override
    public List<Byte> sendAndReceive(byte[] toPrint) throws IOException {
        serialChannel.write(toPrint, 500);
        LinkedList<Byte> response = new LinkedList<>();
        for (int attempt = 0; attempt < 20 && (response.isEmpty() || response.getLast() != 3); attempt++) {
            serialChannel.read(response, 50);
        }
        return response;
    }

    @Override
    public void write2(byte[] buffer) throws IOException {
        serialChannel.write(buffer, 500);
    }
}
