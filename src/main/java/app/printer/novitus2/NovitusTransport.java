package app.printer.novitus2;

import java.io.IOException;
import java.util.List;

/** Transport layer abstraction for Novitus fiscal printer communication. */
public abstract class NovitusTransport {
    /** Set once data has been sent; passed along with timeout exceptions. */
    public boolean dataWritten = false;

    /**
     * Default connect uses a 5000 ms timeout with fiscal set to true; transports may override
     * this.
     */
    public void ensureConnected() throws IOException {
        connect(5000, true);
    }

    public abstract void connect(int timeout, boolean fiscal) throws IOException;

    public abstract void close() throws IOException;

    public abstract void drain();

    public abstract void send(byte[] cmd, boolean fiscal) throws IOException;

    public abstract byte sendAndReadByte(byte[] cmd) throws IOException;

    public abstract List<Byte> sendAndReadAfterDelay(byte[] cmd) throws IOException;

    public abstract List<Byte> sendAndReadImmediate(byte[] cmd) throws IOException;
}
