package functional;

/**
 * Number parsing that falls back to a default instead of throwing.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    /**
     * Null, empty or non-numeric text gives defaultValue. Surrounding spaces are ignored.
     */
    public static Integer parseToInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
