/*
 * Holds an unsigned Kotlin short in a signed Java short; resolveType looks up the matching
 * descriptor's type and falls back to a NOT_FOUND_UNSIGNED_TYPE result named UShort when either
 * lookup step yields null.
 */
package app.metadata.values;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.G_2;
import kotlin.reflect.jvm.internal.impl.types.z_2;

public final class UShortValue extends SettingStorage {
    public UShortValue(short value) {
        super(Short.valueOf(value));
    }

    @Override
    public final z_2 resolveType(G8.C_2 module) {
        Intrinsics.checkNotNullParameter(module, "module");
        G8.e_2 descriptor = G8.u_2.a(module, D8.n_2.a_2.T);
        if (descriptor != null) {
            G_2 defaultType = descriptor.t();
            if (defaultType != null) {
                return defaultType;
            }
        }
        return B9.l_2.c(B9.k_2.NOT_FOUND_UNSIGNED_TYPE, "UShort");
    }

    @Override
    public final String toString() {
        // Prints the signed short widened to int: 40000 is stored as -25536 and prints as
        // -25536.toUShort().
        return ((Number) value).intValue() + ".toUShort()";
    }
}
