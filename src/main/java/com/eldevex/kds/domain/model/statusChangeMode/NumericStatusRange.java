package com.eldevex.kds.domain.model.statusChangeMode;

/**
 * Which statuses a numeric status change mode steps through. Stored as a setting by constant name.
 */
public enum NumericStatusRange {
    NUMERIC_CHEF,
    NUMERIC_SPEND_PLACE,
    NUMERIC_ALL
}
