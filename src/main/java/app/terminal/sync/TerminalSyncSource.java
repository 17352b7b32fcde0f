/*
 * Exposes sync changes as a Flowable that subscribers can observe.
 */
package app.terminal.sync;

import io.reactivex.Flowable;

public interface TerminalSyncSource {
    Flowable observeBuffer();
}
