/*
 * Gson model of quantity limits read from default_quantity, min_permitted, max_permitted and
 * charge_above; it has no methods.
 */
package app.menu;

import com.google.gson.annotations.SerializedName;

public class QuantityInfo {

    @SerializedName("default_quantity")
    private Double defaultQuantity;
    @SerializedName("min_permitted")
    private Long minMermitted;
    @SerializedName("max_permitted")
    private Long maxPermitted;
    @SerializedName("charge_above")
    private Long chargeAbove;

}
