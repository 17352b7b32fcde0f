/*
 * Gson-mapped order record whose JSON keys are fixed by SerializedName, with conversion to and
 * from SessionRecord. of copies session fields into order fields by position and formats the dates
 * as strings. toSessionRecord reverses that mapping and picks a date parser from each string's
 * length. A round trip keeps every field except id, which comes back null.
 */
package app.model.order;

import app.functional.DateUtils2;
import app.model.session.SessionRecord;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.SneakyThrows;

public class OrderRecord {

    @SerializedName("uniqueId")
    private String uniqueId;

    @SerializedName("billUniqueId")
    private String billUniqueId;

    @SerializedName("billLineUniqueId")
    private String billLineUniqueId;

    @SerializedName("statusPreparation")
     private String statusPreparation;

    @SerializedName("orderNumber")
    private String orderNumber;

    @SerializedName("createdAt")
    private String createdAt;

    /**
     * Gson reads either key, lastEditDateUTC or the alternate lastEditDate, but writes only
     * lastEditDateUTC.
     */
    @SerializedName(value = "lastEditDateUTC", alternate = "lastEditDate")
    private String lastEditDateUTC;

    @SerializedName("storno")
    private final boolean storno;

    public OrderRecord(String uniqueId, String billUniqueId, String billLineUniqueId, String statusPreparation, String orderNumber, String createdAt, String lastEditDateUTC, boolean storno) {
        this.uniqueId = uniqueId;
        this.billUniqueId = billUniqueId;
        this.billLineUniqueId = billLineUniqueId;
        this.statusPreparation = statusPreparation;
        this.orderNumber = orderNumber;
        this.createdAt = createdAt;
        this.lastEditDateUTC = lastEditDateUTC;
        this.storno = storno;
    }

    public final String getBillLineUniqueId() {
        return billLineUniqueId;
    }

    public final String getBillUniqueId() {
        return billUniqueId;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getLastEditDateUTC() {
        return lastEditDateUTC;
    }

    public final String getOrderNumber() {
        return orderNumber;
    }

    public final String getStatusPreparation() {
        return statusPreparation;
    }

    public final String getUniqueId() {
        return uniqueId;
    }

    public final boolean isStorno() {
        return storno;
    }

    /** The record of a status preparation: its created date in the local long format, its last edit date in UTC. */
    public static OrderRecord of(SessionRecord session) {
        // Positional mapping: token goes to uniqueId, userId to billUniqueId, deviceId to
        // billLineUniqueId, accountName to statusPreparation, refreshToken to orderNumber, and
        // active to storno. The session id is not carried over. A null date stays null instead of
        // being formatted.
        return new OrderRecord(session.token, session.userId, session.deviceId, session.accountName, session.refreshToken,
                session.createdDate == null ? null : DateUtils2.formatLong(session.createdDate),
                session.expiryDate == null ? null : DateUtils2.formatLongUTC(session.expiryDate), session.active);
    }

    /**
     * The status preparation this record carries. The created date is read in the local format its
     * length tells (19 or more marks long, 16 marks, under 10 short, else medium), the last edit
     * date in UTC (under 9 marks short, else long).
     */
    @SneakyThrows
    public final SessionRecord toSessionRecord() {
        // Length picks the parser. For example, 19 or more characters go to parseLong, exactly 16
        // to parse16Marks, 0 to 9 to parseShort, and 10 to 15, 17 or 18 fall through to
        // parseMedium. Lombok's SneakyThrows lets checked parse exceptions escape without a throws
        // clause.
        Date createdDate = createdAt == null ? null : createdAt.length() >= 19 ? DateUtils2.parseLong(createdAt)
                : createdAt.length() == 16 ? DateUtils2.parse16Marks(createdAt)
                : createdAt.length() < 10 ? DateUtils2.parseShort(createdAt) : DateUtils2.parseMedium(createdAt);
        // A length of 0 to 8 uses parseShortUTC and 9 or more uses parseLongUTC. null skips
        // parsing.
        Date lastEditDate = lastEditDateUTC == null ? null : lastEditDateUTC.length() < 9
                ? DateUtils2.parseShortUTC(lastEditDateUTC) : DateUtils2.parseLongUTC(lastEditDateUTC);
        // Argument order mirrors of. The id is null, storno becomes active, lastEditDate becomes
        // expiryDate, and orderNumber becomes refreshToken.
        return new SessionRecord(null, uniqueId, billUniqueId, billLineUniqueId, statusPreparation, createdDate, storno,
                lastEditDate, orderNumber);
    }
}
