package queue;

/**
 * The bill-line presenter's queue of pending line changes; the presenter creates one and holds it.
 */
public final class PendingQueue {
}
