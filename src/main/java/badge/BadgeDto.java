package badge;

/**
 * The badge a V1 order line carries; the KDS reads none of it.
 */
public final class BadgeDto {
}
