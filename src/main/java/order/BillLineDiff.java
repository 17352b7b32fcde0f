package order;

/**
 * What changed in a bill's lines between two loads: nothing, the lines' own item data, or any
 * other data.
 */
public enum BillLineDiff {
    NONE,
    ITEM_DATA,
    ANY_DATA
}
