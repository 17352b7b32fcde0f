package torveren;

import app.functional.Consumer;

import connection.ConnectionListener;
import driver.PrinterDriver;
import network.MacAddressSocket;
import printer2.HasIpAddress;

import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;
import com.eldevex.printer.domain.exception.TorverenConnectionException;
import com.eldevex.printer.domain.exception.TorverenReadConnectionException;
import com.eldevex.printer.domain.exception.TorverenSendConnectionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Torveren printer over TCP, addressed by IP, by MAC, or both. A frame ends with 3 (ETX); each
 * failure message also goes to the log consumer.
 */
public class LanTorverenTransport extends PrinterDriver implements HasIpAddress {

    public final String macAddress;
    public final int port;
    public final ConnectionListener listener;
    public final Consumer<String> log;
    public String ipAddress;
    public MacAddressSocket connection;
    public int timeoutMs = 5000;

    public LanTorverenTransport(String ipAddress, String macAddress, int port, ConnectionListener listener, Consumer<String> log) {
        super(0);
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
        this.port = port;
        this.listener = listener;
        this.log = log;
    }

    /**
     * A socket that is still connected is kept; otherwise a new one is opened, and the address it
     * reports replaces the stored one.
     */
    @Override
    public synchronized void connect(int timeoutMs, boolean flag) {
        if (this.connection != null && this.connection.socket != null && this.connection.socket.isConnected() && !this.connection.socket.isClosed()) {
            return;
        }
        try {
            this.connection = new MacAddressSocket(this.ipAddress, this.macAddress, this.port, this.listener, flag);
            String newAddress = this.connection.connect2(timeoutMs, true, true, true);
            this.connection.setSoTimeout(this.timeoutMs);
            if (newAddress != null) {
                this.ipAddress = newAddress;
            }
        } catch (SocketTimeoutException e) {
            this.log.accept(e.getMessage());
            throw new PrinterDriverTimeoutException();
        } catch (IOException e) {
            this.log.accept(e.getMessage());
            throw new TorverenConnectionException(e.getMessage());
        }
    }

    @Override
    public synchronized void disconnect() {
        if (this.connection == null) {
            return;
        }
        try {
            this.connection.close();
        } catch (IOException e) {
            this.log.accept(e.getMessage());
        }
        this.connection = null;
    }

    @Override
    public synchronized void write(byte[] frame) {
        if (this.connection == null) {
            reconnect();
        }
        try {
            OutputStream output = this.connection.getOutputStream();
            output.write(frame);
            output.flush();
        } catch (IOException e) {
            this.log.accept(e.getMessage());
            disconnect();
            throw new TorverenSendConnectionException(e.getMessage());
        }
    }

    @Override
    public void send(byte[] frame) {
        write(frame);
    }

    /**
     * Reads until 3 (ETX) that no other byte follows within 10 ms; zero bytes are dropped.
     */
    @Override
    public synchronized List<Byte> readResponse() {
        List<Byte> bytes = new ArrayList<>();
        try {
            InputStream input = this.connection.getInputStream();
            while (true) {
                int read = input.read();
                if (read < 0) {
                    throw new TorverenReadConnectionException("Connection closed");
                }
                if (read == 0) {
                    continue;
                }
                bytes.add((byte) read);
                if (read == 3) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ignored) {
                    }
                    if (input.available() == 0) {
                        return bytes;
                    }
                }
            }
        } catch (SocketTimeoutException e) {
            throw new PrinterDriverTimeoutException();
        } catch (IOException e) {
            this.log.accept(e.getMessage());
            disconnect();
            throw new TorverenReadConnectionException(e.getMessage());
        }
    }

    @Override
    public String getIpAddress() {
        return this.ipAddress;
    }
}
