/*
 * Copies another filter's settings and adds an empty linked list of items.
 */
package filters;

import java.util.LinkedList;

public final class LinkedFilter extends BaseFilter {
    public final LinkedList items;

    public LinkedFilter(BaseFilter filter) {
        super(filter);
        this.items = new LinkedList();
    }
}
