package g8;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class a_2<E extends Map.Entry<? extends K, ? extends V>, K, V> extends f8.f<E> {
    @Override
    public final boolean contains(Object o) {
        // An object that is not a Map.Entry is never reported as contained and never removed.
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        Intrinsics.checkNotNullParameter(entry, "element");
        return ((d_2) this).s.e(entry);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        d_2 entries = (d_2) this;
        Intrinsics.checkNotNullParameter(entry, "element");
        c_2 builder = entries.s;
        builder.getClass();
        builder.b();
        int index = builder.h(entry.getKey());
        // Removal happens only when the key lookup gives a non-negative index and Intrinsics.areEqual accepts
        // the stored value against the entry's value. Otherwise nothing changes and false is
        // returned.
        if (index >= 0) {
            Object[] values = builder.t;
            Intrinsics.checkNotNull(values);
            if (Intrinsics.areEqual(values[index], entry.getValue())) {
                builder.n(index);
                return true;
            }
        }
        return false;
    }

    public a_2() {
        super(0);
    }
}
