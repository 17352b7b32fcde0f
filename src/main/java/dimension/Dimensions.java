package dimension;

/**
 * The terminal details a V1 order line carries; the KDS reads none of them.
 */
public final class Dimensions {
}
