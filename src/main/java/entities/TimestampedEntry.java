/*
 * Gson-mapped entry whose uid and updatedAt back the Dated accessors; the annotated fields read
 * the JSON keys shown, while the other fields fall back to Gson's default field-name mapping.
 */
package entities;

import app.dto.Dated;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class TimestampedEntry implements Dated {
    @SerializedName("uid")
    public String uid;
    @SerializedName("name")
    public String name;
    @SerializedName("deleted")
    public Boolean deleted;
    @SerializedName("updatedAt")
    public Date updatedAt;

    public String title, code;

    public Boolean active;

    public String note, reference;

    public Date timestamp;

    @Override
    public final Date getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public final String getUniqueId() {
        return uid;
    }
}
