package app.metadata.values;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.G_2;
import kotlin.reflect.jvm.internal.impl.types.z_2;

public final class UByteValue extends SettingStorage {
    public UByteValue(byte value) {
        super(Byte.valueOf(value));
    }

    @Override
    public final z_2 resolveType(G8.C_2 module) {
        Intrinsics.checkNotNullParameter(module, "module");
        // If no UByte descriptor or default type is found, this falls back to an error type
        // tagged NOT_FOUND_UNSIGNED_TYPE.
        G8.e_2 descriptor = G8.u_2.a(module, D8.n_2.a_2.S);
        if (descriptor != null) {
            G_2 defaultType = descriptor.t();
            if (defaultType != null) {
                return defaultType;
            }
        }
        return B9.l_2.c(B9.k_2.NOT_FOUND_UNSIGNED_TYPE, "UByte");
    }

    @Override
    public final String toString() {
        // Prints the stored byte. An all-ones value prints as "-1.toUByte()".
        return ((Number) value).intValue() + ".toUByte()";
    }
}
