/*
 * Constant for a boolean or a float, told apart by kind, which selects both the type resolveType
 * asks for and the toString format.
 */
package app.metadata.values;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.z_2;

public final class PrimitiveValue extends ConstantValue {
    // 0: boolean value, 1: float value
    public final int kind;

    /**
     * Marks kind 0, so resolveType asks for the BOOLEAN type for whatever object is stored.
     */
    public PrimitiveValue(Object value) {
        super(value);
        kind = 0;
    }

    public PrimitiveValue(float value) {
        super(value);
        kind = 1;
    }

    @Override
    public final z_2 resolveType(G8.C_2 module) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(module, "module");
                D8.k_2 builtIns = module.p();
                // getClass() serves only as a null check: a null from module.p() throws
                // NullPointerException here.
                builtIns.getClass();
                return builtIns.t(D8.l_2.BOOLEAN);
            default:
                Intrinsics.checkNotNullParameter(module, "module");
                D8.k_2 builtIns1 = module.p();
                builtIns1.getClass();
                return builtIns1.t(D8.l_2.FLOAT);

        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return super.toString();
            default:
                // Floats get a Kotlin-style suffix; for example, 1.5f prints as 1.5.toFloat().
                return ((Number) this.value).floatValue() + ".toFloat()";
        }
    }
}
