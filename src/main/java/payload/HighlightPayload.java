package payload;

/**
 * Adapter payload: only the highlight of the item changes.
 */
public final class HighlightPayload {
}
