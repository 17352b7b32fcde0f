/*
 * An immutable pair of strings, readable both through public final fields and through Lombok
 * getters.
 */
package com.eldevex.kds.domain.model;

import lombok.Getter;

@Getter
public final class KeyValue {

    public final String key;
    public final String value;

    public KeyValue(final String key, final String value) {
        this.key = key;
        this.value = value;
    }

    // The first argument is ignored.
    public KeyValue(final int i, final String key, final String value) {
        this.key = key;
        this.value = value;
    }

}
