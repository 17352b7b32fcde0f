/*
 * Writes Printer objects into ObjectBox. getId reads the stored id, and put copies each persisted
 * field into the native cursor and then stores the assigned id back on the printer. Property ids
 * come from PrinterEntityInfo. The interface, type and parameter map pass through converters that
 * turn them into strings first. The nested Factory lets ObjectBox create a cursor for each
 * transaction.
 */
package com.eldevex.kds.domain.model.device;

import com.eldevex.kds.domain.converter.EnumConverters$DeviceInterfaceConverter;
import com.eldevex.kds.domain.converter.EnumConverters$DeviceTypeConverter;
import com.eldevex.kds.domain.converter.StringStringMapConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.LinkedHashMap;

public final class PrinterCursor extends Cursor<Printer> {

    private static final PrinterEntityInfo.PrinterIdGetter ID_GETTER = PrinterEntityInfo.__ID_GETTER;

    private final static int __ID_uniqueId = PrinterEntityInfo.uniqueId.id;
    private final static int __ID_deviceInterface = PrinterEntityInfo.deviceInterface.id;
    private final static int __ID_deviceType = PrinterEntityInfo.deviceType.id;
    private final static int __ID_name = PrinterEntityInfo.name.id;
    private final static int __ID_terminalUid = PrinterEntityInfo.terminalUid.id;
    private final static int __ID_deleted = PrinterEntityInfo.deleted.id;
    private final static int __ID_updatedAt = PrinterEntityInfo.updatedAt.id;
    private final static int __ID_parameters = PrinterEntityInfo.parameters.id;

    public final EnumConverters$DeviceInterfaceConverter deviceInterfaceConverter = new EnumConverters$DeviceInterfaceConverter();
    public final EnumConverters$DeviceTypeConverter deviceTypeConverter = new EnumConverters$DeviceTypeConverter();
    public final StringStringMapConverter parametersConverter = new StringStringMapConverter();

    public PrinterCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, PrinterEntityInfo.__INSTANCE, boxStore);
    }

    /**
     * A printer with no databaseId reports 0.
     */
    @Override
    public final long getId(Printer printer) {
        ID_GETTER.getClass();
        Long databaseId = printer.databaseId;
        if (databaseId != null) {
            return databaseId.longValue();
        }
        return 0L;
    }

    /**
     * Writes the printer in two native calls. The first passes flag 1 with the unique id,
     * interface, type and name strings. The second passes flag 2 with the object key and the
     * remaining fields, and returns the resulting id.
     */
    @Override
    public final long put(Printer printer) {
        int deviceInterfaceId;
        String deviceInterfaceValue;
        int deviceTypeId;
        String deviceTypeValue;
        int nameId;
        int terminalUidId;
        int parametersId;
        String parametersValue;
        String uniqueId = printer.uniqueId;
        // A property id of 0 marks a slot as unused, which is how a null field is left unwritten.
        int uniqueIdId = uniqueId != null ? __ID_uniqueId : 0;
        DeviceInterface deviceInterface = printer.deviceInterface;
        if (deviceInterface != null) {
            deviceInterfaceId = __ID_deviceInterface;
        } else {
            deviceInterfaceId = 0;
        }

        DeviceType deviceType = printer.deviceType;
        if (deviceType != null) {
            deviceTypeId = __ID_deviceType;
        } else {
            deviceTypeId = 0;
        }
        String name = printer.name;
        if (name != null) {
            nameId = __ID_name;
        } else {
            nameId = 0;
        }
        if (deviceInterfaceId != 0) {
            deviceInterfaceValue = this.deviceInterfaceConverter.convertToDatabaseValue(deviceInterface);
        } else {
            deviceInterfaceValue = null;
        }
        if (deviceTypeId != 0) {
            deviceTypeValue = this.deviceTypeConverter.convertToDatabaseValue(deviceType);
        } else {
            deviceTypeValue = null;
        }
        // Each property is sent as an id and value pair. The value is sent only when its id is
        // non-zero.
        collect400000(this.cursor, 0, 1, uniqueIdId, uniqueId, deviceInterfaceId, deviceInterfaceValue, deviceTypeId, deviceTypeValue, nameId, nameId != 0 ? name : null);
        Long databaseId = printer.databaseId;
        String terminalUid = printer.terminalUid;
        if (terminalUid != null) {
            terminalUidId = __ID_terminalUid;
        } else {
            terminalUidId = 0;
        }
        LinkedHashMap<String, String> parameters = printer.parameters;

        if (parameters != null) {
            parametersId = __ID_parameters;
        } else {
            parametersId = 0;
        }
        Date updatedAt = printer.updatedAt;
        int updatedAtId = updatedAt != null ? __ID_updatedAt : 0;
        // Key 0 goes with a printer that has no databaseId. An existing databaseId is passed as
        // the key of the record to write.
        long key = databaseId != null ? databaseId.longValue() : 0;
        if (parametersId != 0) {
            parametersValue = this.parametersConverter.convertToDatabaseValue(parameters);
        } else {
            parametersValue = null;
        }
        // Unused string, byte, long, int, float and double slots pass id 0. updatedAt is sent as
        // epoch milliseconds and deleted as 1 or 0.
        long collect313311 = collect313311(this.cursor, key, 2, terminalUidId, terminalUid, parametersId, parametersValue, 0, null, 0, null, updatedAtId, updatedAtId != 0 ? updatedAt.getTime() : 0, __ID_deleted, printer.deleted ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // The returned id is stored on the printer, so later calls to getId and put use it as the
        // key.
        printer.databaseId = Long.valueOf(collect313311);
        return collect313311;
    }

    /**
     * Builds a cursor for a given transaction. PrinterEntityInfo holds one instance as its cursor
     * factory.
     */
    public static final class Factory implements CursorFactory<Printer> {
        @Override
        public final Cursor<Printer> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new PrinterCursor(transaction, cursorHandle, boxStore);
        }
    }
}
