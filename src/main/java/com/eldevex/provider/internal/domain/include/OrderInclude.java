package com.eldevex.provider.internal.domain.include;

/**
 * Order include keys, each holding the string that toString returns. Dotted values such as
 * "delivery.delivery_zone" pair a parent key with a child key, and the constant names mirror them
 * with underscores.
 */
public enum OrderInclude {
    REPORT("report"),
    TERMINAL("terminal"),
    CLOSING_TERMINAL("closing_terminal"),
    SOURCE("source"),
    ITEMS("items"),
    PROMOTIONS("promotions"),
    PROMOTIONS_ITEMS("promotions.items"),
    TRANSACTIONS("transactions"),
    TABLE("table"),
    EMPLOYEE("employee"),
    OPENING_EMPLOYEE("opening_employee"),
    FISCALIZTION("fiscalization"),
    POINT_OF_SALE("point_of_sale"),
    CONTACT("contact"),
    ITEMS_TAX("items.tax"),
    ITEMS_DIRECTION("items.direction"),
    ITEMS_EMPLOYEE("items.employee"),
    DELIVERY("delivery"),
    DELIVERY_DELIVERY_ZONE("delivery.delivery_zone"),
    DELIVERY_DELIVERY_EMPLOYEE("delivery.delivery_employee"),
    DELIVERY_COORDINATES("delivery.coordinates"),
    DELIVERY_ADDRESS("delivery.address"),
    DELIVERY_INFO("delivery.info"),
    ITEMS_PRODUCT("items.product"),
    CUSTOM_FIELDS("custom_fields"),
    TRANSACTIONS_PAYMENT_METHOD("transactions.payment_method")
    ;

    String includeValue;

    OrderInclude(String includeValue) {
        this.includeValue = includeValue;
    }

    /**
     * Returns the wire value, not the constant name. For example, ITEMS_TAX concatenated into a
     * string or passed to String.valueOf gives "items.tax".
     */
    @Override
    public final String toString() {
        return includeValue;
    }
}
