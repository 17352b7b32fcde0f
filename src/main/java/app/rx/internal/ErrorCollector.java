package app.rx.internal;

import W7.c_2;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference<Throwable> {
    public ErrorCollector() {
    }

    /**
     * Returns false once terminate has run. The first error is stored as it is. Later ones are
     * wrapped together with the current value in a CompositeException.
     */
    public final boolean tryAddError(Throwable exception) {
        c_2.a_2 terminated = c_2.a;
        while (true) {
            Throwable current = get();
            if (current == terminated) {
                return false;
            }
            Throwable cp = current == null ? exception : new CompositeException(current, exception);
            // Retry the CAS only while the value is unchanged. Otherwise rebuild cp against the
            // new value.
            do {
                if (compareAndSet(current, cp)) {
                    return true;
                }
            } while (get() == current);
        }
    }

    /**
     * Swaps in the terminal marker and returns what was collected, possibly null. Later calls
     * return the marker itself.
     */
    public final Throwable terminate() {
        c_2.a_2 terminated = c_2.a;
        Throwable ex = get();
        return ex != terminated ? getAndSet(terminated) : ex;
    }
}
