package connection;

/**
 * Told about the events of a device link (a failed connect, an ARP retry); by default it ignores
 * them.
 */
public interface ConnectionListener {

    /**
     * Kind of device a link leads to.
     */
    enum DeviceType {
        PRINTER
    }

    default void onEvent(Object event) {
    }
}
