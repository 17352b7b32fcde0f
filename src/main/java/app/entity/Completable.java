/*
 * Single-method callback signalled on completion, with no argument and no result.
 */
package app.entity;

public interface Completable {
    void onDone();
}
