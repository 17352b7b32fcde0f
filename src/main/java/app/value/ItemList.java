/*
 * Generic holder for a list of items, held in a public field that starts out null.
 */
package app.value;

import java.util.List;

public final class ItemList<T> {
    public List<T> items;
}
