/*
 * Declares an empty generic interface whose type parameter must extend EditableEntity.
 */
package callables;

import app.entity.EditableEntity;

public interface Bounded<T extends EditableEntity> {}
