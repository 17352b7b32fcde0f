package app.reflect;

import app.functional.Mapper;
import app.provider.client.ProviderClient;

import com.eldevex.common.exception.WrappedException;

/**
 * Error and string helpers, and one mapping object for several stream steps (kind picks the
 * step).
 */
public final class Errors implements Mapper {
    public final int kind;

    public Errors(int kind) {
        this.kind = kind;
    }

    /**
     * Wraps a checked exception so it can be thrown where only unchecked ones may be; a runtime
     * exception is returned as it is. Callers write {@code throw Errors.wrap(e, e)}.
     */
    public static RuntimeException wrap(Throwable cause, Throwable original) {
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        return new WrappedException(cause);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    @Override
    public Object map(Object value) {
        switch (kind) {
            case 6:
                // Versions (Triple) sort by their name.
                return field(value, "first");
            case 8:
                // An error entry of a V1 error body (app.provider.client.ProviderClient).
                return ProviderClient.toErrorItem(value);
            case 15:
                // An error entry as text.
                return String.valueOf(value);
            case 22:
                // Line creation time of a BillLineGroup.
                return field(value, "createdAt");
            case 23:
                // Execution (due) time.
                return field(value, "dueTime");
            case 24:
                return field(value, "lineTime");
            default:
                throw new IllegalStateException("Errors kind " + kind + " maps nothing");
        }
    }

    /** Reads a public field of a stream element by name (the element classes live in the model). */
    private static Object field(Object value, String name) {
        try {
            return value.getClass().getField(name).get(value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
