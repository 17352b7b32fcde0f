package driver;

import app.transport.FrameTransport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base of the Torveren links that are opened on demand (Bluetooth, LAN). The frame calls of
 * FrameTransport go to connect, disconnect and readResponse, which each link implements.
 */
public abstract class PrinterDriver implements FrameTransport {

    public final int mode;

    public PrinterDriver(int mode) {
        this.mode = mode;
    }

    public abstract void connect(int timeoutMs, boolean flag);

    public abstract void disconnect();

    public abstract List<Byte> readResponse();

    /**
     * Opens the link again after it was closed, with the default 5000 ms limit.
     */
    public void reconnect() {
        connect(5000, false);
    }

    @Override
    public void setMode(int code, boolean enabled) {
        connect(code, enabled);
    }

    @Override
    public void clear() {
        disconnect();
    }

    @Override
    public List<Byte> snapshot() {
        return readResponse();
    }

    @Override
    public void reset() {
        reconnect();
    }

    /**
     * These links take one request at a time, so a batch is sent request by request.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Writes each frame and collects its answer, split into frames at each 3 (ETX).
     */
    @Override
    public List filter(ArrayList frames) {
        List responses = new LinkedList();
        for (Object frame : frames) {
            write((byte[]) frame);
            List<Byte> part = new LinkedList<>();
            for (Byte value : readResponse()) {
                part.add(value);
                if (value == 3) {
                    responses.add(part);
                    part = new LinkedList<>();
                }
            }
        }
        return responses;
    }
}
