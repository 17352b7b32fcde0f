package kds.order.model;

import shared.Address;

/**
 * Only address and delivery employee are exposed, and either may be null.
 */
public class Delivery {

    @F2.c_2("comment")
    private String comment;

    @F2.c_2("address")
    private Address address;

    @F2.c_2("coordinates")
    private Coordinates coordinates;

    @F2.c_2("delivery_zone")
    private DeliveryZone deliveryZone;

    @F2.c_2("delivery_employee")
    private DeliveryEmployee deliveryEmployee;

    @F2.c_2("info")
    private ExternalOrderInfo info;

    public Address getAddress() {
        return address;
    }

    public DeliveryEmployee getDeliveryEmployee() {
        return deliveryEmployee;
    }
}
