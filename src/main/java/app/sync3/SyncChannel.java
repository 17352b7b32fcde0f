package app.sync3;

import app.arp.ArpTables;

/**
 * In TerminalSyncChannel, whatever submit receives is what observeBuffer later emits.
 */
public interface SyncChannel {

    void submit(ArpTables data);

    O7.o_2 observeBuffer();

}
