package kds.order.model;

import shared.Price;

/**
 * No getters. The prices and status are held but not read through this class.
 */
public class ExternalOrderInfo {

    @F2.c_2("provider")
    private String provider;

    @F2.c_2("external_id")
    private String externalId;

    @F2.c_2("status")
    private String status;

    @F2.c_2("cost")
    private Price cost;

    @F2.c_2("cancelled_cost")
    private Price cancelledCost;

    /**
     * Boxed Integer, so an absent pickup time stays null rather than zero.
     */
    @F2.c_2("delivery_pickup_in_minutes")
    private Integer deliveryPickupInMinutes;

    @F2.c_2("external_provider_name")
    private String externalProviderName;
}
