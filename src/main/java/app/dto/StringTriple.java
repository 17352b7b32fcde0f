/*
 * Immutable, serializable holder of three strings in public final fields; the constructor stores
 * them unchecked, so nulls are kept.
 */
package app.dto;

import java.io.Serializable;

public final class StringTriple implements Serializable {
    public final String first;
    public final String second;
    public final String third;

    public StringTriple(
        String first,
        String second,
        String third
    ) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
