package app.filter;

import filters.BaseFilter;

/**
 * A filter of the V1 POS terminals by terminal.
 */
public final class ProductFilter extends BaseFilter {
}
