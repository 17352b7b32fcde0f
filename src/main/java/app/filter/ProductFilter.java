package app.filter;

import filters.BaseFilter;

import java.util.ArrayList;

/**
 * A filter of the V1 POS terminals by terminal: the ids in items.
 */
public final class ProductFilter extends BaseFilter {
    public final ArrayList items;

    public ProductFilter() {
        this.items = new ArrayList();
    }
}
