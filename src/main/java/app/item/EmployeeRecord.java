package app.item;

import app.dto.Dated;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An employee as the V1 API lists it.
 */
public final class EmployeeRecord implements Dated {
    @SerializedName("uid")
    public String uid;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("active")
    public boolean active;
    @SerializedName("code")
    public String code;
    @SerializedName("color")
    public String color;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("updatedAt")
    public Date updatedAt;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("checkedIn")
    public boolean checkedIn;

    @Override
    public String getUniqueId() {
        return uid;
    }

    @Override
    public Date getUpdatedAt() {
        return updatedAt;
    }
}
