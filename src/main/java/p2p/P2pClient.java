package p2p;

/**
 * The terminal's side of the P2P discovery: finds its peers on the LAN and makes itself known.
 */
public interface P2pClient {

    void start();

    void stop();

    boolean isRunning();
}
