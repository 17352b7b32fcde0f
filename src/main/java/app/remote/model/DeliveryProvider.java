/*
 * Gson-mapped delivery provider data: costs as LegacyMoney, a pickup value in minutes as an
 * Integer, an external id, the provider name and a status, with no getters.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;
import legacy.LegacyMoney;

public class DeliveryProvider {
    @SerializedName("cancelledCost")
    private LegacyMoney cancelledCost;

    @SerializedName("cost")
    private LegacyMoney cost;

    @SerializedName("delivery_pickup_in_minutes")
    private Integer deliveryPickupInMinutes;

    @SerializedName("external_id")
    private String externalId;

    @SerializedName("provider")
    private String provider;

    @SerializedName("status")
    private String status;
}
