/*
 * Base for query conditions that add themselves to a QueryBuilder through apply.
 */
package app.tasks;

import io.objectbox.query.QueryBuilder;

public abstract class Condition<T> {
    public abstract void apply(QueryBuilder<T> builder);
}
