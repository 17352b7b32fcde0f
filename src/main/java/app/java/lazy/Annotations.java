/*
 * Declares a method-less annotations type; Empty supplies one shared EMPTY instance.
 */
package app.java.lazy;

public interface Annotations {
    final class Empty implements Annotations {
        public static final Annotations.Empty EMPTY = new Annotations.Empty();
    }
}
