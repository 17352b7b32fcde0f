package details;

import app.dto.Dated;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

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

    @Override
    public String getUniqueId() {
        return uid;
    }

    @Override
    public Date getUpdatedAt() {
        return updatedAt;
    }
}
