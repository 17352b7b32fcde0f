package app.core;

import app.functional.Mapper;
import app.functional.Predicate;
import app.kds.ui.BasePresenter;

import com.eldevex.kds.domain.viewModel.BillLineGroup;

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
    public Object apply(Object result) {
        return BasePresenter.onUseCaseNext(callback, result);
    }

    @Override
    public Object map(Object value) {
        switch (kind) {
            case 13:
                // An error entry as text.
                return String.valueOf(value);
            case 28:
                // Bill creation time, the sort key of bill lines by bill creation.
                return ((BillLineGroup) value).baseTime;
            case 29:
                // Line creation time, the sort key of bill lines by item creation.
                return ((BillLineGroup) value).createdAt;
            default:
                return value;
        }
    }

    /** Kind 1: the first entry that is set. */
    @Override
    public boolean test(Object value) {
        return value != null;
    }
}
