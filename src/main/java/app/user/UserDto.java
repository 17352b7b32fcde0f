package app.user;

import app.dto.Dated;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An application (the KDS app and its settings) as the V1 API lists it.
 */
public final class UserDto implements Dated {
    @SerializedName("uid")
    public String uid;
    @SerializedName("category")
    public String category;
    @SerializedName("provider")
    public String provider;
    @SerializedName("name")
    public String name;
    @SerializedName("settings")
    public Map<String, String> settings = new LinkedHashMap<>();
    @SerializedName("updatedAt")
    public Date updatedAt;
    @SerializedName("deleted")
    public boolean deleted;

    @Override
    public String getUniqueId() {
        return uid;
    }

    @Override
    public Date getUpdatedAt() {
        return updatedAt;
    }
}
