/*
 * Option holder with no settable options: equals treats any two EmptyOptions alike through the
 * same null-to-null comparisons, and hashCode hashes a fixed array, so all instances share one
 * hash.
 */
package app.services;

import common.OptionsComparator;

import java.util.Arrays;

public final class EmptyOptions {
    /**
     * Shared instance; the int argument is ignored.
     */
    public static final EmptyOptions DEFAULT = new EmptyOptions(0);

    public EmptyOptions() {
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmptyOptions)) {
            return false;
        }
        // no option is ever set, so every compared value is null
        return OptionsComparator.equal(null, null) && OptionsComparator.equal(null, null) && OptionsComparator.equal(null, null) && OptionsComparator.equal(null, null) && OptionsComparator.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    public EmptyOptions(final int ignored) {
    }
}
