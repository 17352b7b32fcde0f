package app.core;

import app.functional.Mapper;
import app.functional.Predicate;

import kotlin.NotImplementedError;

/**
 * Small stream helpers: closing resources, failing unimplemented calls, and one callback object
 * for several stream steps (kind picks the step). Built with a PassThroughCallback it is the
 * result step of a use case stream.
 */
public final class StreamUtils implements io.reactivex.functions.Function, Mapper, Predicate {
    public final int kind;
    public final PassThroughCallback callback;

    public StreamUtils(int kind) {
        this.kind = kind;
        this.callback = null;
    }

    public StreamUtils(PassThroughCallback callback) {
        this.kind = 0;
        this.callback = callback;
    }

    public static void close(AutoCloseable resource) throws Exception {
        resource.close();
    }

    public static void closeResource(AutoCloseable resource) throws Exception {
        resource.close();
    }

    /** Always throws: the call is not implemented. */
    public static void throwNotImplemented() {
        throw new NotImplementedError();
    }

    /** Always throws: the call is not implemented. */
    public static void fail() {
        throw new NotImplementedError();
    }

    /** Hands a use case result to the callback. */
    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object result) {
        callback.onNext(result);
        return result;
    }

    @Override
    public Object map(Object value) {
        switch (kind) {
            case 13:
                // An error entry as text.
                return String.valueOf(value);
            case 28:
                // Bill creation time of a BillLineGroup, the sort key of bill lines by bill creation.
                return field(value, "baseTime");
            case 29:
                // Line creation time of a BillLineGroup, the sort key of bill lines by item creation.
                return field(value, "createdAt");
            default:
                return value;
        }
    }

    /** Kind 1: the first entry that is set. */
    @Override
    public boolean test(Object value) {
        return value != null;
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
