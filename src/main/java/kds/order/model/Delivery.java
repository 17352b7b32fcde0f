/*
 * Delivery details of an order as Gson reads them from JSON keys, nesting coordinates, zone,
 * courier and provider info. Only the address and the courier can be read through getters.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;
import legacy.LegacyAddress;

public class Delivery {

    @SerializedName("comment")
    private String comment;

    @SerializedName("address")
    private LegacyAddress address;

    @SerializedName("coordinates")
    private Coordinates coordinates;

    @SerializedName("delivery_zone")
    private DeliveryZone deliveryZone;

    @SerializedName("delivery_employee")
    private DeliveryEmployee deliveryEmployee;

    @SerializedName("info")
    private ExternalOrderInfo info;

    public LegacyAddress getAddress() {
        return address;
    }

    public DeliveryEmployee getDeliveryEmployee() {
        return deliveryEmployee;
    }
}
