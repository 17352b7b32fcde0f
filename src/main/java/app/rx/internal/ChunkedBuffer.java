/*
 * Stores items in insertion order across a chain of arrays and replays them to a reactive
 * Subscriber or tests them against a matcher. add writes only at tail while replayTo and anyMatch
 * walk from head, stopping in each chunk at its first null slot, so a null item hides the rest of
 * its chunk.
 */
package app.rx.internal;

import io.reactivex.functions.Predicate;
import io.reactivex.internal.util.NotificationLite;

import org.reactivestreams.Subscriber;

// Linked chunks of four items each; slot 4 of a chunk points to the next chunk.
public final class ChunkedBuffer<T> {
    /**
     * Count of used slots in tail, from 0 to 4; reaching 4 makes the next add start a new chunk.
     */
    public int offset;
    public final Object[] head = new Object[5];
    public Object[] tail = head;

    /**
     * Returns true once a stored completion or error has been delivered, ending the replay there;
     * false means every stored item went out without a terminal signal.
     */
    public final <U> boolean replayTo(Subscriber<? super U> actual) {
        Object[] chunk = head;
        while (chunk != null) {
            for (int i = 0; i < 4; i++) {
                Object v = chunk[i];
                if (v == null) {
                    break;
                }
                if (v == NotificationLite.COMPLETE) {
                    actual.onComplete();
                    return true;
                }
                if (NotificationLite.isError(v)) {
                    actual.onError(NotificationLite.getError(v));
                    return true;
                }
                // Wrapped values are unwrapped and go to onSubscribe; plain values go to onNext as
                // they are.
                if (NotificationLite.isSubscription(v)) {
                    actual.onSubscribe(NotificationLite.getSubscription(v));
                } else {
                    actual.onNext((U) v);
                }
            }
            chunk = (Object[]) chunk[4];
        }
        return false;
    }

    public final void add(T value) {
        int idx = offset;
        // With four items stored, the fifth add links a new chunk through tail[4], writes at index
        // 0 and sets offset to 1.
        if (idx == 4) {
            Object[] chunk = new Object[5];
            tail[4] = chunk;
            tail = chunk;
            idx = 0;
        }
        tail[idx] = value;
        offset = idx + 1;
    }

    /**
     * Stops at the first item the matcher accepts and reports nothing back.
     */
    public final void anyMatch(ItemMatcher<? super T> action) {
        for (Object[] chunk = head; chunk != null; chunk = (Object[]) chunk[4]) {
            for (int i = 0; i < 4; i++) {
                Object v = chunk[i];
                if (v == null) {
                    break;
                }
                if (action.test((T) v)) {
                    return;
                }
            }
        }
    }

    /**
     * Overrides test without Predicate's throws clause, so calling it needs no checked-exception
     * handling.
     */
    public interface ItemMatcher<T> extends Predicate<T> {
        @Override
        boolean test(T t);
    }
}
