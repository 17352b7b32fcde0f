package app.kds.order;

/**
 * Which bills the bill list shows.
 */
public enum BillStatusDisplayType {
    ALL_BILLS,
    OPENED_BILLS,
    CLOSED_BILLS
}
