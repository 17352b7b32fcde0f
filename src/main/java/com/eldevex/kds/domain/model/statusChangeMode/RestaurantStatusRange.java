package com.eldevex.kds.domain.model.statusChangeMode;

/**
 * Which part of the kitchen a restaurant status change mode serves. Stored as a setting by
 * constant name.
 */
public enum RestaurantStatusRange {
    RESTAURANT_CHEF,
    RESTAURANT_RUNNER
}
