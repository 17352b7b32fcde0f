/*
 * Terminal record exchanged as JSON through Gson and exposed via OrderItem with both a numeric id
 * and a string uid. The constructor fills the descriptive fields a client knows, sets systemType
 * to ANDROID and sets details to null. The constructor leaves id, terminalId, createdAt, master
 * and status at their defaults; they receive values only from JSON or, for the public status
 * field, by direct assignment.
 */
package app.terminal.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.eldevex.provider.common.DateUTCJsonAdapter;
import state.DeviceState;
import sync.OrderItem;

import java.util.Date;
import java.util.List;

public class Terminal implements OrderItem {
    @SerializedName("app_version")
    private final String appVersion;
    @SerializedName("app_version_code")
    private final String appVersionCode;
    /**
     * Unlike updated_at, created_at has no DateUTCJsonAdapter, so Gson's default date handling
     * applies to it.
     */
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("custom_name")
    private final String customName;
    @SerializedName("ip_address")
    private final String ipAddress;
    @SerializedName("name")
    private final String name;
    @JsonAdapter(DateUTCJsonAdapter.class)
    @SerializedName("updated_at")
    private final Date updatedAt;
    @SerializedName("uid")
    private final String uid;
    /**
     * Primitive boolean, so isMaster reports false until a JSON value sets it.
     */
    @SerializedName("master")
    private boolean master;
    @SerializedName("status")
    public DeviceState status;
    @SerializedName("system_type")
    public String systemType;
    @SerializedName("type")
    public String type;
    /**
     * Stored as given from the constructor's raw List, so element types are not checked when it is
     * stored.
     */
    @SerializedName("settings")
    public List<Setting> settings;
    @SerializedName("details")
    public DeviceInfo details;
    @SerializedName("id")
    private Long id;
    /**
     * An Integer kept separately from id; since the constructor never sets it, getTerminalId
     * returns null unless JSON supplies terminal_id.
     */
    @SerializedName("terminal_id")
    private Integer terminalId;

    public Terminal(
            String uid,
            String name,
            String customName,
            Date updatedAt,
            String appVersion,
            String appVersionCode,
            String ipAddress,
            String type,
            List settings) {
        this.uid = uid;
        this.name = name;
        this.customName = customName;
        this.updatedAt = updatedAt;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.ipAddress = ipAddress;
        this.type = type;
        // Every constructed terminal reports ANDROID, whatever the caller passes.
        this.systemType = "ANDROID";
        this.settings = settings;
        // A constructed terminal carries no device details until details is assigned.
        this.details = null;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    @Override
    public final DeviceState getStatus() {
        return this.status;
    }

    public final String getAppVersionCode() {
        return this.appVersionCode;
    }

    @Override
    public final Long getId() {
        return this.id;
    }

    @Override
    public final String getUid() {
        return this.uid;
    }

    @Override
    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getCustomName() {
        return this.customName;
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getTerminalId() {
        return this.terminalId;
    }

    public final boolean isMaster() {
        return this.master;
    }
}
