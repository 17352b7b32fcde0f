package p2p;

/**
 * The P2P server a terminal runs for its peers (TCP 11006).
 */
public interface P2pServer {

    void start();

    void stop();

    boolean isRunning();
}
