package com.eldevex.kds.domain.model;

/**
 * Immutable holder of two strings and a VersionChannel; none of them is checked for null.
 */
public final class Triple {
    public final String first;
    public final String second;
    public final VersionChannel third;

    public Triple(String first, String second, VersionChannel third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
