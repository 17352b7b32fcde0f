/*
 * Named reference that also gives its simple Name and its ClassId.
 */
package app.model.meta;

import names.ClassId;
import names.Name;

public interface Reference2 extends Named {
    Name getSimpleName();

    ClassId getClassId();
}
