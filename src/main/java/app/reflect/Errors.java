package app.reflect;

import app.functional.Mapper;

import com.eldevex.common.exception.WrappedException;
import com.eldevex.kds.domain.model.Triple;
import com.eldevex.kds.domain.viewModel.BillLineGroup;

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
                // Versions sort by their name.
                return ((Triple) value).first;
            case 15:
                // An error entry as text.
                return String.valueOf(value);
            case 22:
                // Line creation time.
                return ((BillLineGroup) value).createdAt;
            case 23:
                // Execution (due) time.
                return ((BillLineGroup) value).dueTime;
            case 24:
                return ((BillLineGroup) value).lineTime;
            default:
                throw new IllegalStateException("Errors kind " + kind + " maps nothing");
        }
    }
}
