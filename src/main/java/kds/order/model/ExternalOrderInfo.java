/*
 * Data from an external order provider as Gson maps it: its id, status, cost, cancelled cost and
 * pickup time in minutes. It has no accessors, and Delivery offers none for its info field.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;
import legacy.LegacyMoney;

public class ExternalOrderInfo {

    @SerializedName("provider")
    private String provider;

    @SerializedName("external_id")
    private String externalId;

    @SerializedName("status")
    private String status;

    @SerializedName("cost")
    private LegacyMoney cost;

    @SerializedName("cancelled_cost")
    private LegacyMoney cancelledCost;

    @SerializedName("delivery_pickup_in_minutes")
    private Integer deliveryPickupInMinutes;

    @SerializedName("external_provider_name")
    private String externalProviderName;
}
