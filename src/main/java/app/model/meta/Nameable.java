/*
 * Entity info carrying a Name, unlike Named, which has no supertype.
 */
package app.model.meta;

import names.Name;

public interface Nameable extends DirectionEntityInfo {
    Name getName();
}
