/*
 * Serializable key/value pair stamped with a long timestamp.
 */
package app.value;

import java.io.Serializable;

public final class KeyValueEntry implements Serializable {
    public String key;
    public long timestamp;
    public String value;

    /**
     * Arguments come in the order key, value, timestamp, which differs from the field order.
     */
    public KeyValueEntry(String key, String value, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
        this.value = value;
    }

    /**
     * Leaves key and value null and the timestamp at zero.
     */
    public KeyValueEntry() {
    }
}
