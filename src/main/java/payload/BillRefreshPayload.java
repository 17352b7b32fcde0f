package payload;

/**
 * Adapter payload: the rows refresh their times.
 */
public final class BillRefreshPayload {
}
