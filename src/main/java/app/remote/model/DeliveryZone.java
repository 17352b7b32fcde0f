/*
 * Gson-mapped delivery zone with its id, name, delivery price and free-delivery price, stored as
 * read and without getters.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;
import legacy.LegacyMoney;

public class DeliveryZone {
    @SerializedName("delivery_price")
    private LegacyMoney deliveryPrice;

    @SerializedName("free_delivery_price")
    private LegacyMoney freeDeliveryPrice;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;
}
