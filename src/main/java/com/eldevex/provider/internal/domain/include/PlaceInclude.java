package com.eldevex.provider.internal.domain.include;

/**
 * Place include keys whose toString gives the wire string; for example, INFO_ADDRESS gives
 * "info.address", a child of "info".
 */
public enum PlaceInclude {
    INFO("info"),
    INFO_ADDRESS("info.address"),
    INFO_CONTACT("info.contact"),
    PLACE("place"),
    PLACE_ADDRESS("place.address");

    String includeValue;

    PlaceInclude(String includeValue) {
        this.includeValue = includeValue;
    }

    @Override
    public final String toString() {
        return includeValue;
    }

}
