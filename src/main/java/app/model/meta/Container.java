/*
 * Marker interface: a DeclarationContainer with no members of its own.
 */
package app.model.meta;

public interface Container extends DeclarationContainer {
}
