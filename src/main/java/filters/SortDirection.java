/*
 * Sort directions whose string form, ASC or DESC, goes into the sort query parameter.
 */
package filters;

public enum SortDirection {
    ASC("ASC"),
    DESC("DESC");

    private final String alias;

    SortDirection(String alias) {
        this.alias = alias;
    }

    @Override
    public final String toString() {
        return this.alias;
    }
}
