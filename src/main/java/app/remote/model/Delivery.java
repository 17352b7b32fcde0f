package app.remote.model;

import legacy.LegacyAddress;

/**
 * Only address and employee are exposed; nested objects are returned as held, not copied.
 */
public class Delivery {
    @F2.c_2("address")
    private LegacyAddress address;

    @F2.c_2("comment")
    private String comment;

    @F2.c_2("coordinates")
    private Coordinates coordinates;

    @F2.c_2("delivery_employee")
    private DeliveryEmployee deliveryEmployee;

    @F2.c_2("delivery_provider")
    private DeliveryProvider deliveryProvider;

    @F2.c_2("delivery_zone")
    private DeliveryZone deliveryZone;

    public final LegacyAddress getAddress() {
        return address;
    }

    public final DeliveryEmployee getDeliveryEmployee() {
        return deliveryEmployee;
    }
}
