package connection;

/**
 * A link retries its connect after looking its device up in the ARP table.
 */
public final class ArpRetryEvent {
}
