/*
 * Sends raw bytes to a printer over a MacAddressSocket and reads its replies, as the socket-backed
 * PrinterConnection. connect opens the socket once under lock and may swap the stored address for
 * a resolved IP, which getIpAddress then reports. write2 reconnects on demand and cancels any
 * pending scheduled disconnect first. sendAndReceive, flush2 and readByte all use socketConnection
 * directly, so connect must have succeeded before they are called.
 */
package app.printer.bluetooth;

import connection.ConnectionListener;

import network.MacAddressSocket;

import io.reactivex.observers.DisposableObserver;

import printer2.HasIpAddress;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class NetworkPrinterConnection extends PrinterConnection implements HasIpAddress {
    /**
     * Starts as the MAC passed in and is replaced by the IP that connect2 resolves, so
     * getIpAddress returns the MAC until a connect resolves one.
     */
    public String address;
    public final String host;
    public final int port;
    public final ConnectionListener settings;
    /**
     * Null means not connected: connect only opens a new socket when this is null, and disconnect
     * and a failed connect set it back to null.
     */
    public MacAddressSocket socketConnection = null;
    /**
     * Guards connect and disconnect so that two threads cannot open or close the socket at the
     * same time.
     */
    public final Object lock = new Object();

    public NetworkPrinterConnection(String mac, String ip, int port, ConnectionListener settings) {
        this.address = mac;
        this.host = ip;
        this.port = port;
        this.settings = settings;
    }

    /**
     * Does nothing if a socket already exists, so repeated calls are cheap and keep the current
     * connection.
     */
    @Override
    public void connect(int timeoutMs, boolean logsOnDebug) throws IOException {
        synchronized (this.lock) {
            if (this.socketConnection != null) {
                return;
            }

            boolean debug = logsOnDebug;
            this.socketConnection = new MacAddressSocket(this.address, this.host, this.port, this.settings, debug);
            try {
                String resolvedIp = this.socketConnection.connect2(timeoutMs, true, true, true);
                // Later reads on this socket block for at most timeoutMs before throwing.
                this.socketConnection.setSoTimeout(timeoutMs);
                if (resolvedIp != null) {
                    this.address = resolvedIp;
                }
            } catch (IOException | RuntimeException e) {
                // On any failure the half-open socket is closed and cleared, so the next connect
                // call starts over instead of returning early.
                try {
                    this.socketConnection.close();
                } catch (IOException ignored) {

                }
                this.socketConnection = null;
                throw e;
            }
        }
    }

    @Override
    public void disconnect() {
        synchronized (this.lock) {
            try {
                if (this.socketConnection != null) {
                    this.socketConnection.close();
                    this.socketConnection = null;
                }
            } catch (IOException ignored) {

            }
        }
    }

    /**
     * Writes the request, then waits at most about 400 ms (20 polls with a 20 ms sleep each) for
     * any input. It returns the first batch that arrives, or an empty list if nothing arrived.
     */
    @Override
    public List<Byte> sendAndReceive(byte[] toPrint) throws IOException {
        this.socketConnection.getOutputStream().write(toPrint);
        this.socketConnection.getOutputStream().flush();
        int ctr = 0;

        ArrayList<Byte> bytes = new ArrayList<>();

        // polls up to 20 times for a response
        while (true) {
            if (bytes.size() != 0 || ctr >= 20) {
                break;
            }
            bytes = new ArrayList<>();

            // Drains whatever is already buffered, so one poll can collect a reply that arrived in
            // several pieces.
            while (this.socketConnection.getInputStream().available() > 0) {
                int lenReceived = this.socketConnection.getInputStream().available();
                byte[] receivedData = new byte[lenReceived];
                this.socketConnection.getInputStream().read(receivedData, 0, lenReceived);

                for (int i = 0; i < lenReceived; i++) {
                    bytes.add(receivedData[i]);
                }
            }

            if (bytes.size() <= 0) {
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException e) {
                    // Restores the interrupt status and stops polling, returning the empty list
                    // collected so far.
                    Thread.currentThread().interrupt();
                    break;
                }

            } else {
                break;
            }
            ctr = ctr + 1;
        }

        return bytes;
    }

    /**
     * Writes straight away when the underlying socket reports connected; otherwise it connects
     * with a 3000 ms timeout and debug logging on, then writes.
     */
    @Override
    public void write2(byte[] bytes) throws IOException {
        MacAddressSocket connection = this.socketConnection;
        if (connection != null) {
            Socket socket = connection.socket;
            if (socket != null && socket.isConnected()) {
                this.socketConnection.getOutputStream().write(bytes);
                this.socketConnection.getOutputStream().flush();
                return;
            }
        }

        // Cancels the timer from scheduleDisconnect so it cannot close the connection this write
        // is about to use.
        DisposableObserver<Long> subscription = this.disconnectSubscription;
        if (subscription != null) {
            subscription.dispose();
            this.disconnectSubscription = null;
        }
        connect(3000, true);
        this.socketConnection.getOutputStream().write(bytes);
        this.socketConnection.getOutputStream().flush();
    }

    /**
     * Reads and discards every byte already waiting, so stale data is not taken as the reply to
     * the next request.
     */
    @Override
    public void flush2() throws IOException {
        while (this.socketConnection.getInputStream().available() > 0) {
            int lenReceived = this.socketConnection.getInputStream().available();
            byte[] receivedData = new byte[lenReceived];
            this.socketConnection.getInputStream().read(receivedData, 0, lenReceived);
        }
    }

    /**
     * Blocks for one reply byte, bounded by the socket timeout set in connect; at end of stream
     * nothing is read and 0 is returned.
     */
    @Override
    public byte readByte(byte[] bytes) throws IOException {
        this.socketConnection.getOutputStream().write(bytes);
        this.socketConnection.getOutputStream().flush();
        int length = 1;
        byte[] value = new byte[1];
        this.socketConnection.getInputStream().read(value, 0, length);
        return value[0];
    }

    @Override
    public String getIpAddress() {
        return this.address;
    }
}
