package syncmodel;

import java.util.Arrays;
import java.util.List;

/**
 * A kind of data the terminal pulls from the server; the server's change report names the kinds
 * changed since a date. The constant name is part of the stored last-sync-date keys.
 */
public enum DataType {
    APPLICATION,
    ITEM,
    EMPLOYEE,
    POINT_OF_SALE,
    DEVICE,
    DIRECTION,
    KDS_DIRECTION,
    NOTIFICATION,
    POS_TERMINAL,
    EXPORT_TERMINAL,
    BILL,
    BILL_STATUS_PREPARATION;

    /**
     * Every kind, for a sync with no saved date.
     */
    public static List<DataType> all() {
        return Arrays.asList(values());
    }
}
