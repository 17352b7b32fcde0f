/*
 * Caches the first result of a ScopedFactory with double-checked locking on a volatile field. The
 * UNSET sentinel stands for "not computed", so a null result is cached too. After success the
 * factory reference is released.
 */
package app.inject.scoped;

import dagger.Lazy;

/**
 * A provider that caches the first instance obtained from its delegate.
 *
 * @param <T> the type of object this provides.
 */
public final class ScopedProvider<T> implements Lazy<T> {
    public static final Object UNSET = new Object();

    public volatile ScopedFactory<T> delegate;
    public volatile Object value = UNSET;

    
    /**
     * Builds the provider with the no-arg constructor and sets delegate directly. value starts as
     * UNSET from its field initializer.
     */
    public static Lazy of(ScopedFactory p) {
        if((Object) p instanceof ScopedProvider){
            return p;
        }else{
            ScopedProvider sc = new ScopedProvider();
            sc.delegate = p;
            return sc;
        }
    }

    @Override
    public T get() {
        Object local = value;
        if (local == UNSET) {
            synchronized (this) {
                local = value;
                if (local == UNSET) {
                    // Called while holding this monitor, which Java lets the same thread enter
                    // again. A recursive lookup therefore reaches this point twice, and the check
                    // below detects that the two results differ.
                    local = delegate.get();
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
                    // Dropped only after value is set. If the factory throws, both fields stay
                    // unchanged and a later get retries.
                    delegate = null;
                }
            }
        }
        return (T) local;
    }
}
