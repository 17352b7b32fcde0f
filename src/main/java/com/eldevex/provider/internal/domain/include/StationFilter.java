package com.eldevex.provider.internal.domain.include;

/**
 * Include keys for notifications. toString returns the wire include value, not the constant name.
 */
public enum StationFilter {
    ;


    String includeValue;

    StationFilter(String includeValue) {
        this.includeValue = includeValue;
    }

    @Override
    public final String toString() {
        return includeValue;
    }

}
