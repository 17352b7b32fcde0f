/*
 * Joins the container, modifier and name views and adds a visibility TypeInfo.
 */
package app.model.meta;

import descriptors.TypeInfo;

public interface Scoped extends DeclarationContainer, Modifiable, Nameable {
    TypeInfo getVisibility();
}
