package p2p;

import app.kds.sync.SyncIdentity;

import java.util.ArrayList;
import java.util.Date;

/**
 * Answers the requests a peer terminal sends to this terminal's P2P server from the local stores.
 */
public interface RequestHandler {

    /** A peer reports that its data changed. */
    void submit(SyncIdentity data);

    void onDiscoveryReceived(String posTerminalUniqueId, String posTerminalName);

    /** Status preparations edited after the given date. */
    ArrayList getStatusPreparations(Date lastEditDate);

    /** Records when a peer last took data from this terminal. */
    void saveMasterLastExportDate(String terminalUid, String terminalName, Date exportDate);
}
