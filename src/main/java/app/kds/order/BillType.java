package app.kds.order;

/**
 * Kind of order a bill is for. Stored by constant name.
 */
public enum BillType {
    DINE_IN,
    PICK_UP,
    DELIVERY
}
