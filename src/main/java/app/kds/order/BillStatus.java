package app.kds.order;

/**
 * Status of a bill as the server reports it. Stored by constant name.
 */
public enum BillStatus {
    CLOSED,
    REMOVED,
    VOIDED,
    EXTERNAL
}
