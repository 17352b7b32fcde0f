package app.kds.order;

/**
 * State of the data sync with the server or the master terminal.
 */
public enum SyncStatus {
    OK,
    ERROR,
    NOT_CONNECTED
}
