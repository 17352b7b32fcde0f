package network;

import app.kds.sync.TerminalRequest;
import app.p2p.request.PrinterRequest;

import java.util.List;

/**
 * Keeps the terminal table up to date from the P2P discovery traffic and builds the discovery
 * requests.
 */
public interface Listener {

    /** The broadcast by which this terminal makes itself known. */
    TerminalRequest createDiscoverRequest();

    /** The peers to send a DISCOVER request to. */
    List<PrinterRequest> getMasterTerminalRequests();

    void onTerminalDiscovered(String posTerminalUniqueId, String posTerminalName, String ip);

    void onDiscoverySent(String posTerminalUniqueId);
}
