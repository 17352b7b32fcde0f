package com.eldevex.provider.internal.domain.include;

/**
 * Each constant maps to the lowercase string that toString returns; for example, OTHER_DIRECTIONS
 * gives "other_directions".
 */
public enum DeviceInclude {
    DEVICE("devices"),
    OTHER_DIRECTIONS("other_directions");


    String includeValue;

    DeviceInclude(String includeValue) {
        this.includeValue = includeValue;
    }

    @Override
    public final String toString() {
        return includeValue;
    }

}
