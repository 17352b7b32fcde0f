/*
 * Root interface for anything that exposes a Name, with no supertypes.
 */
package app.model.meta;

import names.Name;

public interface Named {
    Name getName();
}
