package kds.order.model;

import shared.Price;

/**
 * The prices are held but have no getters in this class.
 */
public class DeliveryZone {

    @F2.c_2("id")
    private String id;

    @F2.c_2("name")
    private String name;

    @F2.c_2("delivery_price")
    private Price deliveryPrice;

    @F2.c_2("free_delivery_price")
    private Price freeDeliveryPrice;
}
