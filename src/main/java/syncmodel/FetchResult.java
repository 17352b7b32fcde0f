package syncmodel;

import java.util.List;

/**
 * What the server reports as changed since a date: the kinds of data, and the orders.
 */
public final class FetchResult {
    public final List<DataType> items;
    public final List orders;

    public FetchResult(List<DataType> items, List orders) {
        this.items = items;
        this.orders = orders;
    }
}
