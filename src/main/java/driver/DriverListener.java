package driver;

import java.util.HashMap;

/**
 * Open device connections shared by every driver a factory builds, keyed by device (Bluetooth
 * name or USB ids), so one connection outlives the driver instances that use it.
 */
public final class DriverListener {

    public final HashMap<Object, AutoCloseable> connections;

    /**
     * initialCapacity is the expected number of devices.
     */
    public DriverListener(int initialCapacity) {
        this.connections = new HashMap<>(initialCapacity);
    }
}
