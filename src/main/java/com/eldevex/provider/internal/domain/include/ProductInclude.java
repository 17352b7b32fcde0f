package com.eldevex.provider.internal.domain.include;

/**
 * Product include keys whose toString returns the string value rather than the constant name, so
 * request building and lookups must use the value.
 */
public enum ProductInclude {
    CATEGORY("category"),
    TAX("tax"),
    ROLES("roles"),
    DEFAULT_DIRECTION("default_direction"),
    CUSTOM_FIELDS("custom_fields"),
    ITEM_GROUP("item_group"),
    QUANTITY_INFO_OVERRIDES("quantity_info_overrides"),
    PRICE_OVERRIDES("price_overrides"),
    MODIFIER_GROUPS("modifier_groups"),
    MODIFIER_GROUPS_MODIFIER_GROUP("modifier_groups.modifier_group"),
    STOCK_INFO("stock_info"),
    /**
     * Sends "translations"; a lookup by value must use that string, not the constant's name.
     */
    TRANSACTIONS("translations"),
    /**
     * The three POINT_OF_SALE constants all use the plural prefix "points_of_sale".
     */
    POINT_OF_SALE("points_of_sale"),
    POINT_OF_SALE_DIRECTION("points_of_sale.direction"),
    POINT_OF_SALE_POINT_OF_SALE("points_of_sale.point_of_sale"),
    BARCODES("barcodes"),
    ORDER_TYPES("order_types"),
    AVAILABILITY("availability");

    String includeValue;

    ProductInclude(String includeValue) {
        this.includeValue = includeValue;
    }

    @Override
    public final String toString() {
        return includeValue;
    }
}
