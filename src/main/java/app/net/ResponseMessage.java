package app.net;

/**
 * A response read as JSON from a peer terminal.
 */
public interface ResponseMessage {
}
