package details;

import app.dto.Dated;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import properties.PropertyEntry;

/**
 * A terminal of the venue as the V1 API lists it.
 */
public final class DetailsModel implements Dated {
    @SerializedName("uid")
    public String uid;
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("appVersion")
    public String version;
    @SerializedName("master")
    public boolean master;
    @SerializedName("ipAddress")
    public String ipAddress;
    @SerializedName("createdAt")
    public Date createdAt;
    @SerializedName("updatedAt")
    public Date updatedAt;

    @SerializedName("properties")
    public List<PropertyEntry> properties;

    public DetailsModel() {
    }

    /** A terminal as the V1 terminal install sends it: its app version before its IP address, as TerminalInfo holds them. */
    public DetailsModel(String uid, Integer id, String name, String version, String ipAddress, Date updatedAt, String type,
                        List<PropertyEntry> properties) {
        this.uid = uid;
        this.id = id;
        this.name = name;
        this.ipAddress = ipAddress;
        this.version = version;
        this.updatedAt = updatedAt;
        this.type = type;
        this.properties = properties;
    }

    @Override
    public String getUniqueId() {
        return uid;
    }

    @Override
    public Date getUpdatedAt() {
        return updatedAt;
    }
}
