package app.remote.model;

import legacy.LegacyMoney;

/**
 * id is a String here, unlike the Long ids of some other models.
 */
public class DeliveryZone {
    @F2.c_2("delivery_price")
    private LegacyMoney deliveryPrice;

    @F2.c_2("free_delivery_price")
    private LegacyMoney freeDeliveryPrice;

    @F2.c_2("id")
    private String id;

    @F2.c_2("name")
    private String name;
}
