package app.dto.notification;

import app.dto.Dated;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A notification for the terminal as the V1 API lists it.
 */
public final class NotificationRecord implements Dated {
    @SerializedName("uid")
    public String uid;
    @SerializedName("validFrom")
    public Date validFrom;
    @SerializedName("validTo")
    public Date validTo;
    @SerializedName("terminalUid")
    public String terminalUid;
    @SerializedName("employeeUid")
    public String employeeUid;
    @SerializedName("contextId")
    public String contextId;
    @SerializedName("type")
    public String type;
    @SerializedName("message")
    public String message;
    @SerializedName("published")
    public Boolean published;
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
