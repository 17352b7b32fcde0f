/*
 * Talks to the printer over a MacAddressSocket. openConnection opens the socket and starts a
 * ReaderThread, sendRequest writes request bytes straight to the socket's output stream, and
 * receive waits for the parsed reply in the shared responses list. connect must run before
 * sending, since sendRequest uses connection without a null check. connect2 may report a different
 * address, which then replaces ipAddress and is what getIpAddress returns.
 */
package torveren;

import app.functional.Stream;

import network.MacAddressSocket;

import connection.ConnectionListener;
import app.printing.receipt2.PrinterRequest;
import app.printing.receipt2.PrinterResponse;
import codec.PosnetCodec;
import elzab.ElzabConnection;
import printer2.HasIpAddress;

import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;
import com.eldevex.printer.domain.exception.PrinterReadingException;
import com.eldevex.printer.domain.exception.PrinterSendingException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wątek czytający zbiera odpowiedzi drukarki do listy, a receive wyjmuje z niej odpowiedź o podanym identyfikatorze.
 */
public class SocketTorverenDriver implements ElzabConnection, HasIpAddress {

    public final int port;
    public final ConnectionListener settings;
    public final String deviceName;
    /**
     * Written by the reader thread and drained by receive on caller threads; replies that no
     * caller claims stay in the list.
     */
    public final CopyOnWriteArrayList<PrinterResponse> responses = new CopyOnWriteArrayList<>();
    public MacAddressSocket connection;
    public final PosnetCodec responseParser;
    public String ipAddress;
    public ReaderThread readerThread;

    public SocketTorverenDriver(String ipAddress, String deviceName, int port, ConnectionListener settings) {
        this.ipAddress = ipAddress;
        this.deviceName = deviceName;
        this.port = port;
        this.settings = settings;
        this.responseParser = new PosnetCodec();
    }

    @Override
    public void disconnect() {
        if (this.readerThread != null) {
            this.readerThread.interrupt();
            this.readerThread = null;
        }

        // connection is left in place after closing; openConnection sees it as closed and builds a
        // new one.
        if (this.connection != null) {
            try {
                this.connection.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void connect() {
        openConnection(6000, true);
    }


    @Override
    public void openConnection(int connectTimeoutMs, boolean reconnect) {
        // When the socket is already open the call does nothing, so no second reader thread is
        // started.
        if (this.connection == null || connection.socket == null || !connection.socket.isConnected() || connection.socket.isClosed()) {
            this.connection = new MacAddressSocket(this.ipAddress, deviceName, this.port, this.settings, reconnect);
            try {
                final String newAddress = this.connection.connect2(connectTimeoutMs, true, true, true);
                // The read timeout equals the connect timeout, 6000 ms when reached through
                // connect.
                this.connection.setSoTimeout(connectTimeoutMs);
                if (newAddress != null) {
                    this.ipAddress = newAddress;
                }

                readerThread = new ReaderThread();
                readerThread.start();
            } catch (IOException e) {
                throw new PrinterDriverCommunicationException(e.getMessage());
            }
        }
    }

    @Override
    public void sendRequest(PrinterRequest printerRequest) {
        final byte[] requestBytes = printerRequest.getRequestBytes();
        OutputStream writer;
        try {
            writer = this.connection.getOutputStream();
        } catch (Exception e) {
            e.printStackTrace();
            throw new PrinterSendingException(e.getMessage());
        }
        try {
            writer.write(requestBytes);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new PrinterSendingException(e.getMessage());
        }
    }

    @Override
    public PrinterResponse receive(int responseId) {
        final long startTime = System.currentTimeMillis();

        while (true) {
            final PrinterResponse first = Stream.on(this.responses).removeFirst(response -> response.id == responseId);
            if (first != null) {
                return first;
            }

            if (System.currentTimeMillis() - startTime > 10000L) {
                throw new PrinterDriverTimeoutException();
            }

            try {
                Thread.sleep(2L);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before giving up, so callers can still see it.
                Thread.currentThread().interrupt();
                throw new PrinterDriverCommunicationException(e.getMessage());
            }
        }
    }

    @Override
    public String getIpAddress() {
        return this.ipAddress;
    }

    public final class ReaderThread extends Thread {

        @Override
        public void run() {
            try {
                // The interrupt sent by disconnect ends the loop at this check.
                while (!Thread.interrupted()) {
                    final List<Byte> buffer = new ArrayList<>();
                    while (true) {
                        final int available;
                        try {
                            // Reads only what is available now. When nothing was read and no frame
                            // is begun, the inner loop ends and a fresh buffer starts.
                            available = connection.getInputStream().available();
                            // With nothing available the array is empty and read returns 0 at
                            // once, so the thread polls without blocking or sleeping.
                            final byte[] readBuffer = new byte[available];
                            final int read = connection.getInputStream().read(readBuffer);
                            if (read == 0 && buffer.isEmpty()) {
                                break;
                            }
                            for (int i = 0; i < read; i++) {
                                buffer.add(readBuffer[i]);
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            throw new PrinterReadingException();
                        }
                        // A frame ends with byte 3; a reply split over several reads is parsed once whole.
                        if (buffer.get(buffer.size() - 1) == 3) {
                            // Bytes after a 3 in the same read stay in the buffer. If one read
                            // holds a whole reply and the start of the next, the last byte is not
                            // 3, so reading continues until it is, and both replies are passed to
                            // the parser together.
                            responses.add(responseParser.parseResponse(buffer));
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, including the PrinterReadingException from a failed read, ends
                // the thread for good, and pending receive calls then run into their 10000 ms
                // timeout. interrupted() also clears the flag.
                if (!interrupted()) {
                    e.printStackTrace();
                }
            }
        }
    }
}
