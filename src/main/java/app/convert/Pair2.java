/*
 * Holds two values of independent types in public final fields; create() simply calls the
 * constructor.
 */
package app.convert;

public final class Pair2<F, S> {
    public final F first;
    public final S second;
    
    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }
    
    public static <F, S> Pair2<F, S> create(F first, S second) {
        return new Pair2<>(first, second);
    }
}
