package app.kds.sync;

/**
 * What a request between terminals asks for; sent by constant name.
 */
public enum RequestType {
    DISCOVER,
    BILL,
    BILL_STATUS_PREPARATION
}
