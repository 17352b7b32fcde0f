package app.metadata.values;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.z_2;

public final class UByteValue extends SettingStorage {
    public UByteValue(byte value) {
        super(Byte.valueOf(value));
    }

    @Override
    public final z_2 resolveType(G8.C_2 module) {
        Intrinsics.checkNotNullParameter(module, "module");
        // The type comes from the module built-ins, with no not-found fallback.
        D8.k_2 builtIns = module.p();
        builtIns.getClass();
        return builtIns.t(D8.l_2.BYTE);
    }

    @Override
    public final String toString() {
        // Prints the stored byte. An all-ones value prints as "-1.toUByte()".
        return ((Number) value).intValue() + ".toUByte()";
    }
}
