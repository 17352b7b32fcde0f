/*
 * Declaration that exposes its upper bounds as a ValueParameter collection.
 */
package app.model.meta;

import java.util.Collection;

public interface UpperBounded extends Declaration {
    Collection<ValueParameter> getUpperBounds();
}
