/*
 * Sort order whose toString returns the lowercase alias that ReportFilter appends after "id,".
 */
package app.report.filter;

public enum SortDirection {
    ASC("asc"),
    DESC("desc");

    private final String alias;

    SortDirection(String alias) {
        this.alias = alias;
    }

    @Override
    public final String toString() {
        return this.alias;
    }
}
