package com.eldevex.provider.internal.domain.include;

/**
 * Include keys for terminals. toString returns the wire include value, not the constant name.
 */
public enum Include {
    SETTINGS("settings");


    String includeValue;

    Include(String includeValue) {
        this.includeValue = includeValue;
    }

    @Override
    public final String toString() {
        return includeValue;
    }

}
