/*
 * Sends Posnet-coded requests over the inherited USB port and reads back replies that end with
 * byte 3 (ETX). connect and openConnection both only call reset, and closeConnection calls
 * disconnect. sendRequest writes the request bytes. When the write fails with a message containing
 * "Error writing", it closes, reconnects and writes once more; any other failure becomes a
 * PrinterDriverCommunicationException. receive gathers a frame with readFrame and passes it to
 * this instance's PosnetCodec for parsing.
 */
package torveren;

import driver.DriverListener;

import app.convert.GridPosition;

import android.content.Context;

import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;
import com.eldevex.printer.domain.exception.PrinterReadingException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Objects;

import codec.PosnetCodec;
import elzab.ElzabConnection;
import app.printing.receipt2.PrinterRequest;
import app.printing.receipt2.PrinterResponse;
import usbprinter.UsbPrinterDriver;

/**
 * Torveren driver over the USB connection provided by UsbPrinterDriver.
 */
public final class AndroidTorverenDriver extends UsbPrinterDriver implements ElzabConnection {
    public final PosnetCodec responseParser;

    public AndroidTorverenDriver(Context context, GridPosition printerSettings, DriverListener listeners) {
        super(context, printerSettings, listeners);
        this.responseParser = new PosnetCodec();
    }

    @Override
    public void connect() throws IOException {
        reset();
    }

    @Override
    public void openConnection(int timeoutMs, boolean flag) {
        reset();
    }

    /**
     * Closes the port; the next connect opens it again.
     */
    public void closeConnection() {
        disconnect();
    }

    /**
     * The port passes its write error ("Error writing ...") on unchecked; this names it for the
     * callers.
     */
    public void writeFrame(byte[] bytes) throws IOException {
        writeBytes(bytes);
    }

    @Override
    public void sendRequest(PrinterRequest request) {
        final byte[] requestBytes = request.getRequestBytes();
        responseParser.bytesToString(requestBytes);
        try {
            writeFrame(requestBytes);
        } catch (IOException e) {
            closeConnection();
            final String message = e.getMessage();
            // A write failure whose message is null ends here in a NullPointerException, not in a
            // PrinterDriverCommunicationException.
            Objects.requireNonNull(message);
            final boolean contains = message.contains("Error writing");
            if (contains) {
                try {
                    connect();
                } catch (IOException ioException) {
                    closeConnection();
                    throw new PrinterDriverCommunicationException(ioException.getMessage());
                }
                // There is only one retry: a second write failure closes the port and is thrown as
                // a communication exception.
                try {
                    writeFrame(requestBytes);
                } catch (IOException ioException) {
                    closeConnection();
                    throw new PrinterDriverCommunicationException(ioException.getMessage());
                }
            } else {
                throw new PrinterDriverCommunicationException(e.getMessage());
            }
        }
    }

    @Override
    public PrinterResponse receive(int timeoutMillis) {
        // The wait is fixed at 10000 ms; timeoutMillis is not passed on to readFrame.
        final LinkedList<Byte> buffer = readFrame(10000);
        return responseParser.parseResponse(buffer);
    }

    /**
     * Polls readByte, which gives null while no byte is waiting, and sleeps 2 ms between empty
     * polls. The deadline is checked only on empty polls, so a steady stream of bytes without a 3
     * keeps the loop going past timeoutMs. On timeout the partial buffer goes to pushBytes before
     * PrinterReadingException is thrown.
     */
    public LinkedList<Byte> readFrame(int timeoutMs) {
        final LinkedList<Byte> buffer = new LinkedList<>();
        final long startTime = System.currentTimeMillis();

        while (true) {
            final Byte byteReceived = readByte();
            if (byteReceived != null) {
                buffer.add(byteReceived);
                if (byteReceived == 3) break;
            } else {
                if (System.currentTimeMillis() - startTime > timeoutMs) {
                    pushBytes(buffer);
                    throw new PrinterReadingException();
                }
                try {
                    // An interrupt is only printed; the flag is cleared and polling goes on.
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // po bajcie 3 (ETX) dobiera to, co nadejdzie w ciągu kolejnych 10 ms
        LinkedList<Byte> listFromInnerResponse = null;
        try {
            // The 10 ms call recurses the same way, so frames that each follow within 10 ms are
            // all chained onto this buffer. If no complete frame follows, its exception is
            // swallowed and only the frames read so far are returned.
            listFromInnerResponse = readFrame(10);
        } catch (Exception e) {
        }

        if (listFromInnerResponse != null)
            buffer.addAll(listFromInnerResponse);
        return buffer;
    }
}
