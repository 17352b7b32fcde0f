package com.eldevex.kds.domain.model.statusChangeMode;

/**
 * How preparation statuses are stepped. Stored as a setting by constant name.
 */
public enum StatusChangeModeType {
    NUMERIC_CHANGE_MODE,
    RESTAURANT_CHANGE_MODE,
    USER_RANGE_MODE
}
