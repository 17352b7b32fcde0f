package apimodel;

import com.google.gson.annotations.SerializedName;

/**
 * A published app version as the V1 version server lists it: its name ("1.2.8.0"), its code ("240"),
 * status (channel) and app type.
 */
public final class ApiVersion {
    @SerializedName("name")
    public String name;
    @SerializedName("version")
    public String code;
    @SerializedName("status")
    public String status;
    @SerializedName("type")
    public String type;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
