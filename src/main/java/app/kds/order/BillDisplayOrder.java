package app.kds.order;

/**
 * What the bill list is sorted by. Stored by constant name.
 */
public enum BillDisplayOrder {
    BILL_CREATION_DATE,
    ITEM_CREATION_DATE,
    BILL_EXECUTION_DATE
}
