/*
 * Gson-mapped delivery section of an order, nesting the address, coordinates, employee, provider
 * and zone objects that Gson builds from the matching JSON keys. Only the address and the delivery
 * employee have getters, and either returns null if its key was absent.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;
import legacy.LegacyAddress;

public class Delivery {
    @SerializedName("address")
    private LegacyAddress address;

    @SerializedName("comment")
    private String comment;

    @SerializedName("coordinates")
    private Coordinates coordinates;

    @SerializedName("delivery_employee")
    private DeliveryEmployee deliveryEmployee;

    @SerializedName("delivery_provider")
    private DeliveryProvider deliveryProvider;

    @SerializedName("delivery_zone")
    private DeliveryZone deliveryZone;

    public final LegacyAddress getAddress() {
        return address;
    }

    public final DeliveryEmployee getDeliveryEmployee() {
        return deliveryEmployee;
    }
}
