/*
 * Maps a code's first letter, case-insensitively, to its alphabet index.
 */
package app.product;

public final class TorverenTaxCode {
    public static int getTorverenTaxCode(String code) {
        return code.toLowerCase().charAt(0) - 97;
    }
}
