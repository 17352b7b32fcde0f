package app.functional;

import util.BitUtils;

/** The bit helpers of util.BitUtils under the name some printer commands use. */
public final class BitFlags extends BitUtils {
}
