/*
 * Named type that also supplies a FunctionInfo for its function.
 */
package app.model.meta;

import descriptors.FunctionInfo;

public interface NamedCallable extends Named {
    FunctionInfo getFunctionProto();
}
