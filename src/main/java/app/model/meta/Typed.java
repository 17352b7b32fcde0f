/*
 * Container that supplies an ElementProto for its property.
 */
package app.model.meta;

import descriptors.ElementProto;

public interface Typed extends Container {
    ElementProto getPropertyProto();
}
