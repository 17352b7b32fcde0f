package connection;

/**
 * A link could not connect at the address it had and another address was found for its device.
 */
public final class ConnectionFailedEvent {
}
