package app.kds.order;

/**
 * Place of a line in a bill: a main line, an addition to it, or a sub line. Stored by constant name.
 */
public enum BillLineType {
    PARENT,
    ADDITION,
    SUB_BILL_LINE,
    SUB_BILL_LINE_OR_ADDITION
}
