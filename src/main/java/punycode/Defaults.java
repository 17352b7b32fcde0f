/*
 * Shares a single Offset built from 0 as the EMPTY constant.
 */
package punycode;

import offsets.Offset;

public final class Defaults {

    public static final Offset EMPTY = new Offset(0);

}
