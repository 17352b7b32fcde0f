/*
 * Named type that also supplies an ElementProto for its constructor.
 */
package app.model.meta;

import descriptors.ElementProto;

public interface HasConstructor extends Named {
    ElementProto getConstructorProto();
}
