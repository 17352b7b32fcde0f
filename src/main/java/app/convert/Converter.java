package app.convert;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between a model and its DTO in both directions; map converts a whole list to DTOs.
 */
public abstract class Converter {

    public abstract Object fromDto(Object obj);

    public abstract Object toDto(Object obj);

    /**
     * Returns a new list holding toDto of each element, in the same order.
     */
    public final ArrayList map(List items) {
        ArrayList result = new ArrayList(items.size());
        for (Object item : items) {
            result.add(toDto(item));
        }
        return result;
    }
}
