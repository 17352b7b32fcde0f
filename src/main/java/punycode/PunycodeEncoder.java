/*
 * Punycode helpers: the xn-- prefix as a Domain, bias adaptation, and digit-to-character mapping.
 */
package punycode;

import domains.Domain;

public final class PunycodeEncoder {
    public static final Domain PUNYCODE_PREFIX;

    static {
        Domain defaultDomain = Domain.DEFAULT;
        PUNYCODE_PREFIX = Domain.Factory.fromAscii("xn--");
    }

    /**
     * Example: adapt(1000, 2, false) halves to 500, adds 500/2 for 750, divides once by 35 to 21
     * with divisionCount 36, then returns 21*36/59 = 12 plus 36, so 48; numPoints 0 throws
     * ArithmeticException.
     */
    public static int adapt(int delta, int numPoints, boolean firstTime) {
        int delta2 = firstTime ? delta / 700 : delta / 2;
        int delta3 = delta2 + (delta2 / numPoints);
        int divisionCount = 0;
        while (delta3 > 455) {
            delta3 /= 35;
            divisionCount += 36;
        }
        return ((delta3 * 36) / (delta3 + 38)) + divisionCount;
    }

    /**
     * Maps 0 to 25 onto 'a' to 'z' and 26 to 35 onto '0' to '9'; 36 and above throw.
     */
    public static int digitToChar(int digit) {
        int code;
        if (digit < 26) {
            code = digit + 97;
        } else if (digit < 36) {
            code = digit + 22;
        } else {
            throw new IllegalStateException(("unexpected digit: " + digit).toString());
        }
        return code;
    }
}
