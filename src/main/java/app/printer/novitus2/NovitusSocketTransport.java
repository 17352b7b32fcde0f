/*
 * Talks to a networked printer through a MacAddressSocket session built from host, endpoint id and
 * port. connect creates the session once and connects it whenever its socket is missing or
 * disconnected; it then sizes the buffers, sets a 1000 ms timeout and adopts any new host that
 * connect2 returns. send retries after a broken pipe, and sendAndReadByte turns a socket timeout
 * into NovitusTimeoutException. The two list reads collect the bytes already buffered, one of them
 * after a 150 ms pause.
 */
package app.printer.novitus2;

import connection.ConnectionListener;
import com.eldevex.printer.data.drivers.impl.novitus.standard.provider.exception.NovitusTimeoutException;

import lombok.SneakyThrows;

import network.MacAddressSocket;

import printer2.HasIpAddress;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public final class NovitusSocketTransport extends NovitusTransport implements HasIpAddress {
    public final String endpointId;
    public final int port;
    public final ConnectionListener settings;
    /**
     * host is not final because connect replaces it with any non-null value connect2 returns, and
     * getIpAddress reports the current value.
     */
    public String host;
    public MacAddressSocket session = null;
    public OutputStream output;
    public InputStream input;

    public NovitusSocketTransport(String host, String endpointId, int port, ConnectionListener settings) {
        super();
        this.host = host;
        this.endpointId = endpointId;
        this.port = port;
        this.settings = settings;
    }

    @Override
    public void connect(int timeout, boolean quickInit) throws IOException {
        if (session == null) {
            // quickInit is used only here, when the session is first built; later calls reuse the
            // session with its original flag.
            session = new MacAddressSocket(host, endpointId, port, settings, quickInit);
        }
        // A null socket counts as disconnected.
        if (session.socket == null ? true : !session.socket.isConnected()) {
            var newHost = session.connect2(timeout, true, true, true);
            // The socket can still be null after connect2, so each buffer setting is guarded
            // separately.
            if (session.socket != null) {
                session.socket.setReceiveBufferSize(32768 * 10);
            }
            if (session.socket != null) {
                session.socket.setSendBufferSize(32768 * 10);
            }
            session.setSoTimeout(1000);
            if (newHost != null) {
                host = newHost;
            }

            // Streams are refreshed only on a connected socket; otherwise the previous ones stay.
            if (session.socket != null ? session.socket.isConnected() : false) {
                input = session.getInputStream();
                output = session.getOutputStream();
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
        if (session != null) {
            session.close();
            // With the session nulled, the next connect builds a new one from the current host,
            // which may have been updated by connect2.
            session = null;
        }
    }

    @Override
    @SneakyThrows
    public void drain() {
        // drain does not call ensureConnected, so it needs a session from an earlier connect.
        while (session.getInputStream().available() > 0) {
            byte[] packet = new byte[session.getInputStream().available()];
            session.getInputStream().read(packet, 0, packet.length);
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
                // The retry reconnects because close nulled the session.
                send(data, quickInit);
            } else {
                throw e;
            }
        }
    }

    @Override
    public byte sendAndReadByte(byte[] command) throws IOException {
        ensureConnected();
        session.getOutputStream().write(command);
        session.getOutputStream().flush();

        try {
            byte[] result = new byte[1];
            // A negative count means the stream has ended. That is raised as EOFException, which
            // the catch below rethrows unchanged.
            if (session.getInputStream().read(result, 0, 1) < 0) {
                throw new EOFException();
            }
            return result[0];
        } catch (IOException e) {
            // Only a read timeout, bounded by the 1000 ms set in connect, becomes
            // NovitusTimeoutException.
            if (e instanceof SocketTimeoutException) {
                throw new NovitusTimeoutException(dataWritten);
            } else {
                throw e;
            }
        }
    }

    @Override
    public List<Byte> sendAndReadAfterDelay(byte[] command) throws IOException {
        ensureConnected();
        session.getOutputStream().write(command);
        session.getOutputStream().flush();
        List<Byte> result = new ArrayList<>();

        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            // Unlike the pause in the other transports, an interrupt here aborts the call with
            // InterruptedIOException after restoring the interrupt flag.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException();
        }

        while (session.getInputStream().available() > 0) {
            int bytes = session.getInputStream().available();
            byte[] packet = new byte[bytes];
            int read = session.getInputStream().read(packet, 0, bytes);
            // Only the count actually read is copied into the result.
            for (int i = 0; i < read; i++) {
                result.add(packet[i]);
            }
        }

        return result;
    }

    @Override
    public List<Byte> sendAndReadImmediate(byte[] command) throws IOException {
        ensureConnected();
        session.getOutputStream().write(command);
        session.getOutputStream().flush();

        List<Byte> result = new ArrayList<>();
        session.getInputStream().available();

        while (session.getInputStream().available() > 0) {
            int bytes = session.getInputStream().available();
            byte[] packet = new byte[bytes];
            int read = session.getInputStream().read(packet, 0, bytes);
            for (int i = 0; i < read; i++) {
                result.add(packet[i]);
            }
        }

        return result;
    }

    @Override
    public String getIpAddress() {
        return host;
    }
}
