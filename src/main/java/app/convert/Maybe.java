/*
 * Wraps one final, possibly null value; empty(), new Maybe() and of(null) all hold null.
 */
package app.convert;

public final class Maybe<T> {
    public final T value;
    
    public static <T> Maybe<T> empty() {
        return new Maybe<>(null);
    }
    
    public static <T> Maybe<T> of(T value) {
        return new Maybe<>(value);
    }
    
    public Maybe(T value) {
        this.value = value;
    }

    public Maybe() {
        value = null;
    }
}
