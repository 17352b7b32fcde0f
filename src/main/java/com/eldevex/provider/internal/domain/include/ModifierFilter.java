package com.eldevex.provider.internal.domain.include;

/**
 * Include keys for points of sale. toString returns the wire include value, not the constant name.
 */
public enum ModifierFilter {
    ;


    String includeValue;

    ModifierFilter(String includeValue) {
        this.includeValue = includeValue;
    }

    @Override
    public final String toString() {
        return includeValue;
    }

}
