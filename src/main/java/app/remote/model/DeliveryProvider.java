package app.remote.model;

import legacy.LegacyMoney;

public class DeliveryProvider {
    @F2.c_2("cancelledCost")
    private LegacyMoney cancelledCost;

    @F2.c_2("cost")
    private LegacyMoney cost;

    /**
     * Pickup time is a whole number of minutes and may be null.
     */
    @F2.c_2("delivery_pickup_in_minutes")
    private Integer deliveryPickupInMinutes;

    @F2.c_2("external_id")
    private String externalId;

    @F2.c_2("provider")
    private String provider;

    @F2.c_2("status")
    private String status;
}
