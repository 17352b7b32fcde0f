/*
 * Talks to a printer through an Android local socket bound to a fixed name. connect creates and
 * connects the socket on demand, with 327680-byte buffers and a 1000 ms read timeout. send
 * reconnects and resends after a broken pipe. The three send-and-read methods share readResponse,
 * which either waits for one byte or collects whatever is already buffered.
 */
package app.printer.novitus2;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.eldevex.printer.data.drivers.impl.novitus.standard.provider.exception.NovitusTimeoutException;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class NovitusLocalSocketTransport extends NovitusTransport {
    private static final String SOCKET_NAME = "pl.novitus.k17.ports.pc";

    public LocalSocket socket;
    public OutputStream output;
    public InputStream input;

    @Override
    public void connect(int timeout, boolean quickInit) throws IOException {
        if (socket == null) {
            socket = new LocalSocket();
        }

        if (!socket.isConnected()) {
            socket.connect(new LocalSocketAddress(SOCKET_NAME));
            socket.setReceiveBufferSize(32768 * 10);
            socket.setSendBufferSize(32768 * 10);
            // This timeout bounds the blocking one-byte read in readResponse.
            socket.setSoTimeout(1000);

            // Streams are taken only if the connect left the socket connected.
            if (socket.isConnected()) {
                input = socket.getInputStream();
                output = socket.getOutputStream();
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (input != null) {
            input.close();
        }
        if (output != null) {
            output.close();
        }
        if (socket != null) {
            socket.close();
        }
        // Only the socket is nulled, so the next connect builds a new LocalSocket; input and
        // output keep their closed streams until that connect replaces them.
        socket = null;
    }

    @Override
    @SneakyThrows
    public void drain() {
        // Discards buffered input by reading it into throwaway arrays until nothing is available.
        while (socket.getInputStream().available() > 0) {
            byte[] packet = new byte[socket.getInputStream().available()];
            socket.getInputStream().read(packet, 0, packet.length);
        }
    }

    @Override
    public void send(byte[] data, boolean quickInit) throws IOException {
        try {
            ensureConnected();
            output.write(data);
            output.flush();
        } catch (IOException e) {
            // a broken connection is reopened and the data sent again
            if (e.getMessage().contains("Broken pipe")) {
                close();
                // The retry runs ensureConnected again, which creates a new socket because close
                // nulled the old one.
                send(data, quickInit);
            } else {
                // Any other IO failure reaches the caller unchanged.
                throw e;
            }
        }
    }

    @Override
    public byte sendAndReadByte(byte[] command) throws IOException {
        ensureConnected();
        socket.getOutputStream().write(command);
        socket.getOutputStream().flush();
        // readResponse(true) throws a timeout rather than return an empty list, so get(0) always
        // has an element.
        return readResponse(true).get(0);
    }

    @Override
    public List<Byte> sendAndReadAfterDelay(byte[] command) throws IOException {
        ensureConnected();
        socket.getOutputStream().write(command);
        socket.getOutputStream().flush();

        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        return readResponse(false);
    }

    @Override
    public List<Byte> sendAndReadImmediate(byte[] command) throws IOException {
        ensureConnected();
        socket.getOutputStream().write(command);
        socket.getOutputStream().flush();
        return readResponse(false);
    }

    public ArrayList<Byte> readResponse(boolean verbose) throws IOException {
        ArrayList<Byte> result = null;
        if (verbose) {
            // Verbose mode makes a single blocking read of one byte. An IOException whose message
            // contains "Try again" counts as no data.
            try {
                byte[] responses = new byte[1];
                int read = socket.getInputStream().read(responses, 0, 1);

                result = new ArrayList<>();
                if (read == 1) {
                    result.add(responses[0]);
                }
            } catch (IOException e) {
                if (e.getMessage().contains("Try again")) {
                    result = new ArrayList<>();
                } else {
                    throw e;
                }
            }
        } else {
            result = new ArrayList<>();
            socket.getInputStream().available();

            while (socket.getInputStream().available() > 0) {
                int bytes = socket.getInputStream().available();
                byte[] packet = new byte[bytes];
                int read = socket.getInputStream().read(packet, 0, bytes);
                // Only the bytes actually read are copied, so a short read adds no zero bytes from
                // the unused end of the buffer.
                for (int i = 0; i < read; i++) {
                    result.add(packet[i]);
                }
            }
        }
        // An empty verbose read becomes NovitusTimeoutException carrying dataWritten, while an
        // empty non-verbose read is returned as it is.
        if (result.size() == 0 && verbose) {
            throw new NovitusTimeoutException(this.dataWritten);
        }

        return result;
    }
}
