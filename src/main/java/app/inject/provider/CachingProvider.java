/*
 * Memoizes the first value a delegate Lazy produces, using double-checked locking on a volatile
 * field. After that it drops the delegate so it can be collected. The UNSET sentinel marks "not
 * yet computed", so a null result is cached like any other value.
 */
package app.inject.provider;

import dagger.Lazy;

import memo.Memoized;

/**
 * A provider that caches the first instance obtained from its delegate.
 *
 * @param <T> the type of object this provides.
 */
public final class CachingProvider<T> implements Lazy<T>, Memoized<T> {
    public static final Object UNSET = new Object();

    public volatile Lazy<T> delegate;
    public volatile Object value = UNSET;

    /**
     * Wraps the given factory in a new CachingProvider that calls it at most once on success.
     */
    public static Lazy of(InstanceFactory p) {
        return ((Object) p instanceof CachingProvider)?(Lazy) p:new CachingProvider<>(p);

    }

    public CachingProvider(Lazy<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        // Fast path: a single volatile read with no locking. Only callers that arrive before the
        // value is published contend for the monitor.
        Object local = value;
        if (local == UNSET) {
            synchronized (this) {
                local = value;
                if (local == UNSET) {
                    local = delegate.get();
                    // delegate.get() may re-enter get on the same thread, since the monitor is
                    // reentrant. If that nested call already stored a different object, the
                    // conflict is reported instead of overwriting it.
                    Object currentInstance = value;
                    if (currentInstance != UNSET && currentInstance != local) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + local
                                        + ". This is likely due to a circular dependency.");
                    }
                    value = local;
                    // Cleared only after value is published, so later calls never touch delegate.
                    // A delegate that throws leaves value UNSET, and the next call tries again.
                    delegate = null;
                }
            }
        }
        return (T) local;
    }
}
