/*
 * Collects errors into one Throwable with atomic updates until terminated, after which it accepts
 * no more.
 */
package app.rx.internal;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference<Throwable> {
    public ErrorCollector() {
    }

    public final boolean tryAddError(Throwable exception) {
        Throwable terminated = ExceptionHelper.TERMINATED;
        while (true) {
            Throwable current = get();
            if (current == terminated) {
                return false;
            }
            // The first error is stored as is; a later one is joined with the current value, so e1
            // then e2 gives CompositeException(e1, e2).
            Throwable cp = current == null ? exception : new CompositeException(current, exception);
            do {
                // Retries the same value while the reference is unchanged; if another thread
                // changed it, the outer loop rebuilds from the new value.
                if (compareAndSet(current, cp)) {
                    return true;
                }
            } while (get() == current);
        }
    }

    /**
     * Returns what was held (null if nothing was added) and leaves TERMINATED; a second call
     * returns TERMINATED itself.
     */
    public final Throwable terminate() {
        Throwable terminated = ExceptionHelper.TERMINATED;
        Throwable ex = get();
        return ex != terminated ? getAndSet(terminated) : ex;
    }
}
