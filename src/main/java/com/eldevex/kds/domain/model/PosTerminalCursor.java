/*
 * Writes PosTerminal entities into an ObjectBox store. put() reads each property through the
 * entity's getters and turns a null into a property id of 0 so that slot is left out. Dates become
 * epoch milliseconds, the boolean becomes 1 or 0, and the TerminalType enum becomes a string
 * through terminalTypeConverter. The values go to the native cursor in four collect calls whose
 * flags mark the first (1), middle (0) and final (2) call. The nested factory lets ObjectBox build
 * a cursor for each transaction.
 */
package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.converter.EnumConverters$TerminalTypeConverter;

import app.kds.order.TerminalType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class PosTerminalCursor extends Cursor<PosTerminal> {
    /**
     * Property ids come from PosTerminalEntityInfo; each value is stored under the id passed
     * beside it, so pairing a value with the wrong constant writes it into the wrong property.
     */
    private static final PosTerminalEntityInfo.PosTerminalIdGetter ID_GETTER = PosTerminalEntityInfo.__ID_GETTER;

    private static final int __ID_uniqueId = PosTerminalEntityInfo.uniqueId.id;
    private static final int __ID_terminalId = PosTerminalEntityInfo.terminalId.id;
    private static final int __ID_appVersion = PosTerminalEntityInfo.appVersion.id;
    private static final int __ID_createdAt = PosTerminalEntityInfo.createdAt.id;
    private static final int __ID_updatedAt = PosTerminalEntityInfo.updatedAt.id;
    private static final int  __ID_lastEditDate = PosTerminalEntityInfo.lastEditDate.id;
    private static final int __ID_master = PosTerminalEntityInfo.master.id;
    private static final int __ID_terminalType = PosTerminalEntityInfo.terminalType.id;
    private static final int __ID_terminalName = PosTerminalEntityInfo.terminalName.id;
    private static final int __ID_lastImportDate = PosTerminalEntityInfo.lastImportDate.id;
    private static final int __ID_lastExportDate = PosTerminalEntityInfo.lastExportDate.id;
    private static final int __ID_ipAddress = PosTerminalEntityInfo.ipAddress.id;
    private static final int __ID_lastDiscoverySendDate = PosTerminalEntityInfo.lastDiscoverySendDate.id;
    private static final int __ID_lastDiscoveryReceiveDate = PosTerminalEntityInfo.lastDiscoveryReceiveDate.id;
    private static final int __ID_lastBroadcastDiscoveryDate = PosTerminalEntityInfo.lastBroadcastDiscoveryDate.id;
    /**
     * One converter per cursor instance, used only when terminalType is non-null.
     */
    public final EnumConverters$TerminalTypeConverter terminalTypeConverter = new EnumConverters$TerminalTypeConverter();

    public PosTerminalCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PosTerminalEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PosTerminal entity) {
        return ID_GETTER.getId(entity);
    }

    // Properties are written in several batches; only the last call stores the entity and returns its id.
    @Override
    public long put(PosTerminal entity) {
        String uniqueId = entity.getUniqueId();
        int __id = uniqueId != null ? __ID_uniqueId : 0;
        String appVersion = entity.getAppVersion();
        int __id1 = appVersion != null ? __ID_appVersion : 0;
        TerminalType terminalType = entity.getTerminalType();
        int __id2 = terminalType != null ? __ID_terminalType : 0;
        String terminalName = entity.getTerminalName();
        int __id3 = terminalName != null ? __ID_terminalName : 0;
        // Conversion is skipped for a null type, so the converter is never called with null here.
        String terminalType_value = __id2 != 0 ? terminalTypeConverter.convertToDatabaseValue(terminalType) : null;
        collect400000(this.cursor, 0, 1, __id, uniqueId, __id1, appVersion, __id2, terminalType_value, __id3,
                terminalName);


        String ipAddress = entity.getIpAddress();
        int __id5 = ipAddress != null ? __ID_ipAddress : 0;
        Date createdAt = entity.getCreatedAt();
        int __id6 = createdAt != null ? __ID_createdAt : 0;
        Date updatedAt = entity.getUpdatedAt();
        int __id8 = updatedAt != null ? __ID_updatedAt : 0;
        Date lastEditDate = entity.getLastEditDate();
        int __id10 = lastEditDate != null ? __ID_lastEditDate : 0;
        Integer terminalId = entity.getTerminalId();
        int __id13 = terminalId != null ? __ID_terminalId : 0;
        // Slots, in order: ipAddress as the first string, three unused string and byte-array
        // slots, then createdAt, updatedAt and lastEditDate as longs, then terminalId and master
        // as ints, then an empty float and double. master is always written because it is a
        // primitive; a master terminal stores 1.
        collect313311(this.cursor, 0, 0, __id5, ipAddress, 0, null, 0, null, 0, null, __id6,
                __id6 != 0 ? createdAt.getTime() : 0, __id8, __id8 != 0 ? updatedAt.getTime() : 0,
                __id10, __id10 != 0 ? lastEditDate.getTime() : 0, __id13,
                __id13 != 0 ? terminalId : 0, __ID_master, entity.isMaster() ? 1 : 0, 0, 0,
                0, (float) 0, 0, 0);


        Date lastImportDate = entity.getLastImportDate();
        int __id14 = lastImportDate != null ? __ID_lastImportDate : 0;
        Date lastExportDate = entity.getLastExportDate();
        int __id15 = lastExportDate != null ? __ID_lastExportDate : 0;
        Date lastDiscoverySendDate = entity.getLastDiscoverySendDate();
        int __id16 = lastDiscoverySendDate != null ? __ID_lastDiscoverySendDate : 0;

        // Only the three long slots are used here. A null date gives id 0, and the 0 placed beside
        // it is ignored.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __id14,
                __id14 != 0 ? lastImportDate.getTime() : 0, __id15, __id15 != 0 ? lastExportDate.getTime() : 0,
                __id16, __id16 != 0 ? lastDiscoverySendDate.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, (float) 0,
                0, 0);


        Long databaseId = entity.getRemoteId();
        Date lastDiscoveryReceiveDate = entity.getLastDiscoveryReceiveDate();
        int __id17 = lastDiscoveryReceiveDate != null ? __ID_lastDiscoveryReceiveDate : 0;
        Date lastBroadcastDiscoveryDate = entity.getLastBroadcastDiscoveryDate();
        int __id18 = lastBroadcastDiscoveryDate != null ? __ID_lastBroadcastDiscoveryDate : 0;
        // A null databaseId becomes key 0, which ObjectBox treats as a new object and gives a
        // fresh id; a non-null id replaces the stored object with that id.
        long __assignedId = collect004000(this.cursor, databaseId != null ? databaseId.longValue() : 0, 2, __id17, __id17 != 0 ? lastDiscoveryReceiveDate.getTime() : 0, __id18, __id18 != 0 ? lastBroadcastDiscoveryDate.getTime() : 0,
                0, 0, 0, 0);
        // Writing the id back means a later put of the same object updates it instead of inserting
        // a copy.
        entity.setRemoteId(__assignedId);


        return __assignedId;
    }

    public static final class PosTerminalCursorFactory implements CursorFactory<PosTerminal> {
        @Override
        public Cursor<PosTerminal> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PosTerminalCursor(tx, cursor, boxStore);
        }
    }
}
