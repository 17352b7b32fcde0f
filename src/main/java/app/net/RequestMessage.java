package app.net;

/**
 * A request sent as JSON to a peer terminal.
 */
public interface RequestMessage {
}
