package properties;

/**
 * A terminal property (key and value) as the V1 terminal install sends and answers it.
 */
public final class PropertyEntry {
    public String key;
    public String value;

    public PropertyEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
