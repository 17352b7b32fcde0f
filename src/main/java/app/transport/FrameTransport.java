/*
 * Declares byte-frame operations: write and send byte arrays, take a List of Byte snapshot, clear,
 * reset, check readiness, toggle modes by code, and filter lists.
 */
package app.transport;

import java.util.ArrayList;
import java.util.List;

public interface FrameTransport {

    void write(byte[] packet);

    void send(byte[] filter);

    List<Byte> snapshot();

    void clear();

    void reset();

    boolean isReady();

    void setMode(int code, boolean enabled);

    List filter(ArrayList filter);
}
