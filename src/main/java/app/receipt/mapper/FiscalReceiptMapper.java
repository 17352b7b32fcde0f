/*
 * toDto copies a NetworkCheckRecord field by field into a ConnectionLog, formats its creation time
 * in the organization time zone and maps each null enum to a null name.
 */
package app.receipt.mapper;

import callbacks.NetworkCheckRecord;
import app.callbacks.CheckStatus;
import app.callbacks.CheckTarget;
import app.callbacks.ConnectionType;
import app.convert.Converter;
import app.convert.DateHelper;
import app.functional.DateUtils2;

import data.network.logs.ConnectionLog;

/**
 * Converts a NetworkCheckRecord into a ConnectionLog, turning each enum field into its name() string.
 */
public final class FiscalReceiptMapper extends Converter {

    public final DateHelper dateHelper = new DateHelper();

    @Override
    public final Object fromDto(Object obj) {
        ConnectionLog source = (ConnectionLog) obj;
        return null;
    }

    @Override
    public final Object toDto(Object obj) {
        NetworkCheckRecord source = (NetworkCheckRecord) obj;
        // createdAt is formatted against DateHelper.ORGANIZATION_TIME_ZONE, so the log string
        // reflects that zone.
        String formattedDate = DateUtils2.formatLong(source.createdAt, DateHelper.ORGANIZATION_TIME_ZONE);
        ConnectionType connectionType = source.type;
        // The null check means a record without a type yields a null name rather than a
        // NullPointerException; target and status below follow the same pattern.
        String connectionTypeName = connectionType != null ? connectionType.name() : null;
        Long number = source.value;
        String message = source.key;
        String details = source.details;
        CheckTarget checkTarget = source.target;
        String checkTargetName = checkTarget != null ? checkTarget.name() : null;
        CheckStatus checkStatus = source.status;
        // Arguments are positional: after id, date and type name, value goes in as the number and
        // key as the message.
        return new ConnectionLog(source.id, formattedDate, connectionTypeName, number, message, details, checkTargetName, checkStatus != null ? checkStatus.name() : null);
    }
}
