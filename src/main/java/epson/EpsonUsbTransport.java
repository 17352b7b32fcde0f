package epson;

import android.content.Context;

import app.printer2.UsbPrinterConnection;

import java.io.IOException;
import java.util.List;

/**
 * USB link of an Epson driver in USB test mode: a USB printer connection in mode 0 (the normal
 * Epson USB path uses mode 1).
 */
public final class EpsonUsbTransport implements EpsonTransport {

    public final UsbPrinterConnection connection;

    public EpsonUsbTransport(Context context, int productId, int vendorId) {
        this.connection = new UsbPrinterConnection(context, productId, vendorId, 0);
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }

    @Override
    public void connect() {
        connection.connect();
    }

    @Override
    public void connectWithTimeout(int timeout, boolean triggerError) {
        connection.connectWithTimeout(timeout, triggerError);
    }

    @Override
    public void writeList(List<Byte> data) throws IOException {
        connection.writeList(data);
    }

    @Override
    public void write(byte[] data) throws IOException {
        connection.write(data);
    }

    @Override
    public List<Byte> readResponse(List<Byte> command) {
        return connection.readResponse(command);
    }
}
