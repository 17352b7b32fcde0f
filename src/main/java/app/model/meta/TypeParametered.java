/*
 * Scoped entity with type parameters that also lists its bounding TypeParameters.
 */
package app.model.meta;

import java.util.List;

public interface TypeParametered extends Scoped, HasTypeParameters {
    List<TypeParameter> getBounds();
}
