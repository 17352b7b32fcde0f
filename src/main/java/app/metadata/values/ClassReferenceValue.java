/*
 * Constant holding a class reference whose type is whatever the held value's a() returns, so
 * resolveType only null-checks the module.
 */
package app.metadata.values;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.z_2;

public final class ClassReferenceValue extends ConstantValue<H8.b_2> {
    public ClassReferenceValue(H8.b_2 value) {
        super(value);
        Intrinsics.checkNotNullParameter(value, "value");
    }

    public ClassReferenceValue(Object value) {
        // The Object overload casts, throwing ClassCastException for any other type, and skips the
        // null check that the typed constructor makes.
        super((H8.b_2) value);
    }

    @Override
    public final z_2 resolveType(G8.C_2 module) {
        Intrinsics.checkNotNullParameter(module, "module");
        return ((H8.b_2) value).a();
    }
}
