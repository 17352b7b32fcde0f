package com.eldevex.provider.internal.domain.include;

/**
 * Include keys for devices. toString returns the wire include value, not the constant name.
 */
public enum ParameterType {
    PARAMETERS("parameters");


    String includeValue;

    ParameterType(String includeValue) {
        this.includeValue = includeValue;
    }

    @Override
    public final String toString() {
        return includeValue;
    }

}
