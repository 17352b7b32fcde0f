/*
 * Constant holding a list of nested constant values; its type is not derived from the elements but
 * produced by the factory function given at construction, applied to the module passed to
 * resolveType.
 */
package app.metadata.values;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.z_2;

import java.util.List;

public class ArrayValue extends ConstantValue<List<? extends ConstantValue<?>>> {
    public final Function1<G8.C_2, z_2> typeFactory;

    public ArrayValue(List<? extends ConstantValue<?>> list, Function1<? super G8.C_2, ? extends z_2> typeFactory) {
        super(list);
        // Unchecked cast narrowing the wildcard function type so the factory can be stored and
        // invoked directly.
        this.typeFactory = (Function1<G8.C_2, z_2>) typeFactory;
    }

    @Override
    public final z_2 resolveType(G8.C_2 module) {
        Intrinsics.checkNotNullParameter(module, "module");
        z_2 type = typeFactory.invoke(module);
        // array-kind checks; their result is not used
        if (!D8.k_2.z(type) && !D8.k_2.G(type) && !D8.k_2.C(type, D8.n_2.a_2.W.a) && !D8.k_2.C(type, D8.n_2.a_2.X.a) && !D8.k_2.C(type, D8.n_2.a_2.Y.a)) {
            D8.k_2.C(type, D8.n_2.a_2.Z.a);
        }
        return type;
    }
}
