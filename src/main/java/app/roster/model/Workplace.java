/*
 * Immutable Gson-mapped workplace record whose five fields are set once by the constructor and
 * exposed through getters.
 */
package app.roster.model;

import com.google.gson.annotations.SerializedName;

public class Workplace {
    @SerializedName(value = "uniqueId") private final String uniqueId;
    @SerializedName(value = "name") private final String name;
    /**
     * Both lastEditDateUTC and lastEditDate are accepted on read; output uses lastEditDateUTC.
     */
    @SerializedName(alternate = {"lastEditDate"}, value = "lastEditDateUTC") private final String lastEditDateUTC;
    /**
     * Being primitive, deleted reads as false when its key is absent.
     */
    @SerializedName(value = "deleted") private final boolean deleted;
    @SerializedName(value = "type") private final String type;

    public Workplace(String uniqueId, String name, String lastEditDateUTC, boolean deleted, String type) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.lastEditDateUTC = lastEditDateUTC;
        this.deleted = deleted;
        this.type = type;
    }

    public final String getLastEditDateUTC() {
        return this.lastEditDateUTC;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final boolean isDeleted() {
        return this.deleted;
    }
}
