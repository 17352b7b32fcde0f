/*
 * Joins DeclarationContainer and Nameable into one type, adding no members.
 */
package app.model.meta;

public interface Declaration extends DeclarationContainer, Nameable {
}
