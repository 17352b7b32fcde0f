/*
 * Base for constant values: it stores one value, leaves resolveType to subclasses, and routes
 * equality, hashing and printing through the overridable getValue.
 */
package app.metadata.values;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.z_2;

public abstract class ConstantValue<T> {
    public final T value;

    public ConstantValue(T value) {
        this.value = value;
    }

    public abstract z_2 resolveType(G8.C_2 module);

    /**
     * Overriding this changes equals, hashCode and toString, which are final here but read the
     * value only through this method.
     */
    public T getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        ConstantValue constantValue = null;
        // Equality compares wrapped values only, not runtime classes, so two different subclasses
        // holding equal values count as equal.
        if (this != obj) {
            T value = getValue();
            if (obj instanceof ConstantValue) {
                constantValue = (ConstantValue) obj;
            }
            if (!Intrinsics.areEqual(value, constantValue == null ? null : constantValue.getValue())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        T value = getValue();
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }

}
