/*
 * Extends BaseFilter with a list of items. Equality compares only the runtime class, so any two
 * ItemsFilter objects are equal and share one hash code.
 */
package filters;

import java.util.ArrayList;
import java.util.Objects;

public final class ItemsFilter extends BaseFilter {
    public final ArrayList items;

    public ItemsFilter() {
        this.items = new ArrayList();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && this.getClass() == obj.getClass();
    }

    @Override
    public final int hashCode() {
        return Objects.hash((Object) null);
    }
}
