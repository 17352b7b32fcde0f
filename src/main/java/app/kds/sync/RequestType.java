package app.kds.sync;

/**
 * What a request between terminals asks for; sent by constant name.
 */
public enum RequestType {
    DISCOVER,
    DATA_CHANGED,
    BILL,
    BILL_STATUS_PREPARATION,
    BILL_TRANSFER,
    BILL_TAKEOVER
}
