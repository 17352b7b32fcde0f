package payload;

/**
 * Adapter payload: the rows only toggle their fade shadow, nothing is rebound.
 */
public final class BillAnimatePayload {
}
