package payloads;

/**
 * Payload of a bill-line row change that leaves the row's content as it is: the adapter then only
 * refreshes the row's progress overlay.
 */
public final class BillLineUnchangedPayload {
}
