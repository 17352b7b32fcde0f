package app.sync3;

import network.ArpTables;

import io.reactivex.Flowable;

/**
 * In TerminalSyncChannel, whatever submit receives is what observeBuffer later emits.
 */
public interface SyncChannel {

    void submit(ArpTables data);

    Flowable<ArpTables> observeBuffer();

}
