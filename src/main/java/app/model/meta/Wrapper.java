/*
 * Scoped entity that exposes the Container it wraps.
 */
package app.model.meta;

public interface Wrapper extends Scoped {
    Container getWrappedContainer();
}
