/*
 * Provides a lazily computed value held through a SoftReference. lazySoft checks the initializer
 * and builds a LazySoftVal, whose produce returns the cached value while the reference survives
 * and otherwise reruns the initializer. A null result is cached as a shared marker object, so it
 * is not recomputed.
 */
package app.reflect;

import core.StorageManager;
import functions.Producer;

import java.lang.ref.SoftReference;

public final class LazySoft {

    /**
     * The storage manager becomes the first cached value, so produce returns it until it is
     * collected.
     */
    public static LazySoftVal lazySoft(StorageManager storageManager, Producer initializer) {
        if (initializer == null) {
            throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null");
        }
        return new LazySoftVal(storageManager, initializer);
    }

    // Keeps the computed value behind a soft reference and computes it again once it has been collected.
    public static final class LazySoftVal<T> extends LazyBase<T> implements Producer<T> {

        public final Producer<T> initializer;

        /**
         * Volatile so each thread reads the latest reference; there is no lock, so concurrent
         * calls can each run the initializer.
         */
        public volatile SoftReference<Object> softValue = null;

        public LazySoftVal(T storageManager, Producer<T> initializer) {
            if (initializer == null) {
                throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
            }
            this.initializer = initializer;
            if (storageManager != null) {
                this.softValue = new SoftReference(storageManager);
            }
        }

        @Override
        public final T produce() {
            // Stands in for a null initializer result so that the cache can tell "computed null"
            // from "not cached".
            Object result = nullMarker;
            SoftReference<Object> reference = this.softValue;
            if (reference != null) {
                Object value = reference.get();
                if (value != null) {
                    if (value == nullMarker) {
                        return null;
                    } else {
                        return (T) value;
                    }
                }
            }
            // Reached on the first call or after the garbage collector has cleared the cached
            // value.
            Object value2 = this.initializer.produce();
            this.softValue = new SoftReference(value2 != null ? value2 : result);
            return (T) value2;
        }
    }

    public abstract static class LazyBase<T> {
        // Stored in place of a computed null so that null can be cached too.
        public static final Object nullMarker = new Object() {
        };
    }
}
