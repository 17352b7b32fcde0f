/*
 * Delivery zone mapped by Gson, holding a delivery price and a free-delivery price as money
 * values; it has no getters.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;
import legacy.LegacyMoney;

public class DeliveryZone {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("delivery_price")
    private LegacyMoney deliveryPrice;

    @SerializedName("free_delivery_price")
    private LegacyMoney freeDeliveryPrice;
}
