package app.menu;

/**
 * Quantity limits for an item. Every field is boxed, so any of them may be null.
 */
public class QuantityInfo {

    @F2.c_2("default_quantity")
    private Double defaultQuantity;
    @F2.c_2("min_permitted")
    private Long minMermitted;
    @F2.c_2("max_permitted")
    private Long maxPermitted;
    @F2.c_2("charge_above")
    private Long chargeAbove;

}
