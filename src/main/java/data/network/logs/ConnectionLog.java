/*
 * Carries one connection log entry as a Gson-mapped object whose fields are written under
 * snake_case JSON names. The constructor sets every value once, and with no accessors declared the
 * fields are reached through Gson's reflection.
 */
package data.network.logs;

import com.google.gson.annotations.SerializedName;

public class ConnectionLog {

    @SerializedName("uid")
    private String uid;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("source_connection_type")
    private String sourceConnectionType;

    /**
     * Boxed Long, so the ping time can be null.
     */
    @SerializedName("ping_ms")
    private Long pingMs;

    @SerializedName("target_id")
    private String targetId;

    @SerializedName("target_ip")
    private String targetIp;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private String status;

    public ConnectionLog(String uid, String createdAt, String sourceConnectionType, Long pingMs, String targetId, String targetIp, String type, String status) {
        this.uid = uid;
        this.createdAt = createdAt;
        this.sourceConnectionType = sourceConnectionType;
        this.pingMs = pingMs;
        this.targetId = targetId;
        this.targetIp = targetIp;
        this.type = type;
        this.status = status;
    }
}
