/*
 * Scoped entity that reports a companion flag and its Container.
 */
package app.model.meta;

public interface Flagged extends Scoped {
    boolean isCompanion();

    Container getContainer();
}
