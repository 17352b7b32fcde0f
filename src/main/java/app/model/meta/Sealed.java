/*
 * Container that reports a fun flag and supplies an ElementProto for type parameters.
 */
package app.model.meta;

import descriptors.ElementProto;

public interface Sealed extends Container {
    boolean isFun();

    ElementProto getTypeParamsProto();
}
