/*
 * Describes the BillLine entity to ObjectBox: one shared instance carries 25 column properties,
 * the databaseId id column and two to-one relations, to StatusPreparation and to Bill. Each
 * relation is stored as a long target-id column (statusPreparationToOneId, billToOneId) and read
 * through a getter that returns the line's ToOne holder. BillEntityInfo reuses billToOneId and the
 * same getBillToOne getter for its list of lines, so these two classes read each other's static
 * fields while initializing.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;
import com.eldevex.kds.domain.converter.EnumConverters$BillLineTypeConverter;

import app.kds.order.BillLineType;

import io.objectbox.relation.ToOne;

import java.util.Date;

public final class BillLineEntityInfo implements io.objectbox.EntityInfo<BillLine> {
    public static final String __DB_NAME = "BillLine";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "BillLine";
    public static final Class<BillLine> __ENTITY_CLASS = BillLine.class;
    public static final CursorFactory<BillLine> __CURSOR_FACTORY = new BillLineCursor.BillLineCursorFactory();
    static final BillLineIdGetter __ID_GETTER = new BillLineIdGetter();
    public static final BillLineEntityInfo __INSTANCE;
    public static final io.objectbox.Property<BillLine> amount;
    public static final io.objectbox.Property<BillLine> billLineProductName;
    public static final io.objectbox.Property<BillLine> billLineType;
    /**
     * Holds the id of the owning Bill; both billToOne here and BillEntityInfo.billLines resolve
     * through it.
     */
    public static final io.objectbox.Property<BillLine> billToOneId;
    public static final io.objectbox.Property<BillLine> cookClose;
    public static final io.objectbox.Property<BillLine> course;
    public static final io.objectbox.Property<BillLine> createdAt;
    public static final io.objectbox.Property<BillLine> dateStatusInLine;
    public static final io.objectbox.Property<BillLine> dateStatusInProgress;
    public static final io.objectbox.Property<BillLine> dateStatusSpend;
    public static final io.objectbox.Property<BillLine> directionName;
    public static final io.objectbox.Property<BillLine> directionUniqueId;
    public static final io.objectbox.Property<BillLine> firstImportAt;
    public static final io.objectbox.Property<BillLine> included;
    public static final io.objectbox.Property<BillLine> name;
    public static final io.objectbox.Property<BillLine> orderNumber;
    public static final io.objectbox.Property<BillLine> seat;
    /**
     * Holds the id of the linked StatusPreparation row that statusPreparationToOne resolves.
     */
    public static final io.objectbox.Property<BillLine> statusPreparationToOneId;
    public static final io.objectbox.Property<BillLine> storno;
    public static final io.objectbox.Property<BillLine> variantName;
    public static final io.objectbox.Property<BillLine> parentBillLineName;
    public static final io.objectbox.Property<BillLine> parentBillLineUniqueId;
    public static final io.objectbox.Property<BillLine> comment;
    public static final io.objectbox.Property<BillLine> uniqueId;
    public static final io.objectbox.Property<BillLine> databaseId;
    public static final io.objectbox.Property<BillLine>[] __ALL_PROPERTIES;
    public static final io.objectbox.Property<BillLine> __ID_PROPERTY;
    /**
     * Relation descriptors, assigned last in the static block once the id columns they wrap exist.
     */
    public static final RelationInfo<BillLine, StatusPreparation> statusPreparationToOne;
    public static final RelationInfo<BillLine, Bill> billToOne;

    /**
     * Hands the library a line's id from getRemoteId, unboxed to long.
     */
    public static final class BillLineIdGetter implements IdGetter {
        // An entity without a database id reports 0.
        @Override
        public final long getId(Object obj) {
            Long databaseId = ((BillLine) obj).getRemoteId();
            return databaseId != null ? databaseId : 0;
        }
    }

    @Override
    public final io.objectbox.Property<BillLine>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public final io.objectbox.Property<BillLine> getIdProperty() {

        return __ID_PROPERTY;

    }

    @Override
    public final CursorFactory<BillLine> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public final String getDbName() {
        // Returns the literal rather than __DB_NAME, so the two must be kept equal.
        return "BillLine";
    }

    @Override
    public final Class<BillLine> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public final String getEntityName() {
        return "BillLine";
    }

    @Override
    public final int getEntityId() {
        // Literal copy of __ENTITY_ID; keep both equal.
        return 3;
    }

    @Override
    public final IdGetter<BillLine> getIdGetter() {
        return __ID_GETTER;
    }

    static {
        // Primitive boolean type for the storno, included and cookClose flags, which therefore
        // cannot hold null.
        Class booleanClass = boolean.class;
        __INSTANCE = new BillLineEntityInfo();
        databaseId = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");
        uniqueId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");
        name = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "name");
        // amount is a boxed Double, so it may hold null; course, orderNumber and seat are boxed
        // Integer for the same reason.
        amount = new io.objectbox.Property<>(__INSTANCE, 3, 4, Double.class, "amount");
        createdAt = new io.objectbox.Property<>(__INSTANCE, 4, 5, Date.class, "createdAt");
        course = new io.objectbox.Property<>(__INSTANCE, 5, 6, Integer.class, "course");
        orderNumber = new io.objectbox.Property<>(__INSTANCE, 6, 7, Integer.class, "orderNumber");
        // Stored as a String column; the converter class maps it to and from the BillLineType
        // enum.
        billLineType = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "billLineType", false, "billLineType",
                EnumConverters$BillLineTypeConverter.class, BillLineType.class);
        storno = new io.objectbox.Property<>(__INSTANCE, 8, 9, booleanClass, "storno");
        included = new io.objectbox.Property<>(__INSTANCE, 9, 10, booleanClass, "included");
        billLineProductName = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "billLineProductName");
        parentBillLineUniqueId = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "parentBillLineUniqueId");
        parentBillLineName = new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "parentBillLineName");
        variantName = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "variantName");
        comment = new io.objectbox.Property<>(__INSTANCE, 14, 15, String.class, "comment");
        dateStatusInLine = new io.objectbox.Property<>(__INSTANCE, 15, 16, Date.class, "dateStatusInLine");
        dateStatusInProgress = new io.objectbox.Property<>(__INSTANCE, 16, 17, Date.class, "dateStatusInProgress");
        dateStatusSpend = new io.objectbox.Property<>(__INSTANCE, 17, 18, Date.class, "dateStatusSpend");
        seat = new io.objectbox.Property<>(__INSTANCE, 18, 19, Integer.class, "seat");
        directionName = new io.objectbox.Property<>(__INSTANCE, 19, 20, String.class, "directionName");
        directionUniqueId = new io.objectbox.Property<>(__INSTANCE, 20, 21, String.class, "directionUniqueId");
        cookClose = new io.objectbox.Property<>(__INSTANCE, 21, 22, booleanClass, "cookClose");
        // Ordinals 0 to 21 use id ordinal plus one, but firstImportAt breaks that pattern with
        // ordinal 22 and id 25, while the two relation columns after it use ids 23 and 24 equal to
        // their ordinals.
        firstImportAt = new io.objectbox.Property<>(__INSTANCE, 22, 25, Date.class, "firstImportAt");
        // The relation target-id columns are primitive long, so an unset link reads as 0 rather
        // than null.
        statusPreparationToOneId = new io.objectbox.Property<>(__INSTANCE, 23, 23, long.class, "statusPreparationToOneId", true);
        billToOneId = new io.objectbox.Property<>(__INSTANCE, 24, 24, long.class, "billToOneId", true);
        // Each entry sits at the index equal to its ordinal, 25 in all, and the array is built
        // only after every column above is assigned.
        __ALL_PROPERTIES = new io.objectbox.Property[]{databaseId, uniqueId, name, amount, createdAt, course,
                orderNumber, billLineType, storno, included, billLineProductName, parentBillLineUniqueId,
                parentBillLineName, variantName, comment, dateStatusInLine, dateStatusInProgress, dateStatusSpend,
                seat, directionName, directionUniqueId, cookClose, firstImportAt, statusPreparationToOneId,
                billToOneId};
        __ID_PROPERTY = databaseId;
        // The relation blocks come after every column: reading StatusPreparationEntityInfo or
        // BillEntityInfo may run that class's static initializer, and BillEntityInfo's reads
        // BillLineEntityInfo.__INSTANCE and billToOneId back mid-initialization, so both must
        // already be set or its billLines relation would receive null.
        StatusPreparationEntityInfo statusPreparationInfo = StatusPreparationEntityInfo.__INSTANCE;
        ToOneGetter statusPreparationGetter = new ToOneGetter() {
            @Override
            public final ToOne getToOne(Object o) {
                return ((BillLine) o).getStatusPreparationToOne();
            }
        };
        // To-one link in which statusPreparationToOneId holds the target id and the getter returns
        // the line's ToOne holder for that link.
        statusPreparationToOne = new RelationInfo<>(__INSTANCE, statusPreparationInfo, statusPreparationToOneId,
                statusPreparationGetter);

        BillEntityInfo billInfo = BillEntityInfo.__INSTANCE;
        ToOneGetter billGetter = new ToOneGetter() {
            @Override
            public final ToOne getToOne(Object o) {
                return ((BillLine) o).getBillToOne();
            }
        };
        // Same shape for the owning bill; it pairs with BillEntityInfo.billLines, which walks the
        // link from the bill's side through the same column and getter.
        billToOne = new RelationInfo<>(__INSTANCE, billInfo, billToOneId, billGetter);
    }
}
