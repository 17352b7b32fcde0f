package app.response;

import app.value.ItemList;

import java.util.List;

/**
 * A list answer of the V1 API: {"items": [...]}.
 */
public final class DataResponse<T> {
    public List<T> items;

    public List<T> getItems() {
        return items;
    }

    /** The records of the answer as the ServerApi hands them on. */
    public static <T> ItemList<T> map(DataResponse data, List<T> items) {
        ItemList<T> list = new ItemList<>();
        list.items = items;
        return list;
    }
}
