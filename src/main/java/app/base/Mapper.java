package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the mappers between the store's models and the server's records.
 */
public abstract class Mapper {

    public Mapper() {
    }

    public Mapper(int kind) {
    }

    public Object toEntity(Object o) {
        throw new UnsupportedOperationException(getClass().getName() + " does not map to entities");
    }

    public Object toDto(Object o) {
        throw new UnsupportedOperationException(getClass().getName() + " does not map to records");
    }

    /** The records of the models, in their order. */
    public final ArrayList mapList(List items) {
        ArrayList result = new ArrayList(items.size());
        for (Object item : items) {
            result.add(toDto(item));
        }
        return result;
    }
}
