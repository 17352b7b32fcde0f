/*
 * Holds one application version record as read from JSON by Gson. Each field is bound to its JSON
 * key through @SerializedName and marked @Expose, so it is still kept when Gson handles only
 * exposed fields. Only the type, link, status and version values can be read back through getters.
 */
package api;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

public class AppVersion {

    @SerializedName("change_log")
    @Expose
    private String changeLog;

    @SerializedName("created_at")
    @Expose
    private String createDate;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Bound to the JSON key link, not to a key named after the field; getFilePath returns it.
     */
    @SerializedName("link")
    @Expose
    private String filePath;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("type")
    @Expose
    private String appType;

    @SerializedName("uid")
    @Expose
    private String uid;

    @SerializedName("version")
    @Expose
    private String version;

    public final String getAppType() {
        return this.appType;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getVersion() {
        return this.version;
    }

}
