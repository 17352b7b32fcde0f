/*
 * Scoped property entity with a lateinit flag, bound type parameters, type parameters and an
 * ElementProto.
 */
package app.model.meta;

import descriptors.ElementProto;

import java.util.List;

public interface PropertyDescriptor extends Scoped, HasTypeParameters {
    boolean isLateinit();

    List<TypeParameter> getBounds();

    ElementProto getPropertyProto();
}
