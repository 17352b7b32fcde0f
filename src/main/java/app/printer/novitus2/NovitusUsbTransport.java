/*
 * Talks to a printer over a USB serial channel found by vendor and product id. ensureConnected
 * acquires the channel once and opens it on every call. ensureReady, which every send method calls
 * first, reconnects only when the channel is missing or closed, and then drains. Replies come
 * through readResponse, which retries with short pauses while nothing has arrived.
 */
package app.printer.novitus2;

import android.content.Context;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.eldevex.peripherals.data.communication.usb.serial.SerialChannel;
import com.eldevex.peripherals.data.communication.usb.serial.SerialDriverFactory;
import com.eldevex.peripherals.domain.exception.NoUsbDeviceException;
import com.eldevex.printer.domain.exception.PrinterDriverException;

import lombok.SneakyThrows;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public final class NovitusUsbTransport extends NovitusTransport {
    public final Context context;
    public final int productId;
    public final int vendorId;

    public SerialChannel serialPort;

    public NovitusUsbTransport(Context context, int productId, int vendorId) {
        super();
        this.context = context;
        this.productId = productId;
        this.vendorId = vendorId;
    }

    @Override
    public void ensureConnected() {
        // The channel is acquired only once, and close does not clear it, so later calls reuse the
        // same channel.
        if (serialPort == null) {
            serialPort = SerialDriverFactory.acquire(context, (UsbManager) context.getSystemService(Context.USB_SERVICE), vendorId, productId);
            if (serialPort == null) {
                throw new NoUsbDeviceException();
            }
        }

        try {
            serialPort.open();
        } catch (IOException e) {
            throw new PrinterDriverException(e);
        }
    }

    @Override
    public void connect(int timeout, boolean quickInit) {
        ensureConnected();
    }

    @Override
    @SneakyThrows
    public void close() {
        // try-with-resources closes the channel and skips the close when it is null; an IO failure
        // becomes PrinterDriverException.
        try (var s = serialPort) {
        } catch (IOException e) {
            throw new PrinterDriverException(e);
        }
    }

    @Override
    public void drain() {
        serialPort.clear();
    }

    @Override
    public void send(byte[] data, boolean quickInit) {
        ensureReady();
        try {
            serialPort.write(data, 50);
            // Within this class, only send sets dataWritten.
            dataWritten = true;
        } catch (IOException e) {
            throw new PrinterDriverException(e);
        }
    }

    @Override
    public byte sendAndReadByte(byte[] data) {
        ensureReady();
        // The immediate read calls ensureReady again. An empty reply returns 0 rather than
        // throwing.
        var responses = sendAndReadImmediate(data);
        if (responses.size() > 0) {
            return responses.get(0);
        }

        return 0;
    }

    @Override
    public List<Byte> sendAndReadAfterDelay(byte[] data) {
        ensureReady();
        try {
            serialPort.write(data, 500);
        } catch (IOException e) {
            throw new PrinterDriverException(e);
        }

        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Allows up to 5 retries after the first read.
        return readResponse(5);
    }

    @Override
    public List<Byte> sendAndReadImmediate(byte[] data) {
        ensureReady();
        try {
            serialPort.write(data, 500);
        } catch (IOException e) {
            throw new PrinterDriverException(e);
        }
        return readResponse(5);
    }

    /** Collects the pending response, retrying after a short pause while nothing has arrived. */
    public List<Byte> readResponse(int attemps) {
        Log.d("NovitusUsb", "getResponse: " + attemps);
        LinkedList<Byte> response = new LinkedList<>();

        try {
            // Keeps reading into the list while each read reports more than zero.
            while (serialPort.read(response, 10) > 0) {
            }
        } catch (IOException e) {
            throw new PrinterDriverException(e);
        }

        // Worked case: with attemps 5 and a silent device, the calls for 5, 4, 3, 2, 1 and 0 make
        // six reads and five 100 ms pauses, about 500 ms, before an empty list is returned.
        if (response.size() == 0 && attemps > 0) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return readResponse(attemps - 1);
        }

        return response;
    }

    public void ensureReady() {
        if (serialPort == null) {
            ensureConnected();
        }
        // A channel that is present but closed is opened again through ensureConnected.
        if (!serialPort.isOpen()) {
            ensureConnected();
        }
        // drain runs before every write, so each command begins with a clear of the channel.
        drain();
    }
}
