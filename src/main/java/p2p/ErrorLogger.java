package p2p;

import app.p2p.request.PrinterRequest;

/**
 * Receives the failures of the P2P terminal discovery: a broadcast that could not be sent, and a
 * discovery request to one peer that failed.
 */
public interface ErrorLogger {

    void onBroadcastFailed(Exception e);

    void onDiscoveryFailed(Exception e, PrinterRequest request);
}
