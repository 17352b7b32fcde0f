/*
 * Holds one role record as Gson maps it; lastEditDateUTC also accepts the lastEditDate key on
 * read.
 */
package app.roster.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VenueRole {
    /**
     * Boxed Boolean and Integer fields stay null when their keys are absent, so missing differs
     * from false or zero.
     */
    @SerializedName(value = "defaultRole") private Boolean defaultRole;
    @SerializedName(value = "deleted") private Boolean deleted;
    @SerializedName(value = "id") private Integer id;
    @SerializedName(alternate = {"lastEditDate"}, value = "lastEditDateUTC") private String lastEditDateUTC;
    @SerializedName(value = "permissions") private List<Permission> permissions;
    @SerializedName(value = "roleName") private String roleName;
    @SerializedName(value = "uniqueId") private String uniqueId;

    public VenueRole() {
    }

    public final String getLastEditDateUTC() {
        return this.lastEditDateUTC;
    }

    public final List<Permission> getPermissions() {
        return this.permissions;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }
}
