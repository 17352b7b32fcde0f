package app.terminal.sync;

import streams.EventStream;

/**
 * Supplies the sync identities queued for export as a stream.
 */
public interface TerminalSyncSource {
    EventStream observeBuffer();
}
