/*
 * Holds a product's name, entry list, code and payload bytes, and offers a substring test on
 * product names.
 */
package app.product;

import java.util.ArrayList;

public final class ProductRecord {
    public final String productName;
    public final ArrayList entries;
    public final String code;
    public final byte[] payload;

    public ProductRecord(String name, ArrayList entries, String code, byte[] payload) {
        this.productName = name;
        this.entries = entries;
        this.code = code;
        this.payload = payload;
    }

    public static boolean hasProductNameMatch(String input) {
        if (matchesProductName(input)) {
            return true;
        }
        return false;
    }

    private static boolean matchesProductName(String input) {
        // True when the input contains "na" anywhere, as in "banana"; a null input throws.
        return input.contains("na");
    }
}
