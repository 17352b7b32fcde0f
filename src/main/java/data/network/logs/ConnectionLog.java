package data.network.logs;

import F2.c_2;

/**
 * Holds one log entry; fields are set only by the constructor and have no getters or setters.
 * pingMs is a Long, so it may be null.
 */
public class ConnectionLog {

    @c_2("uid")
    private String uid;

    @c_2("created_at")
    private String createdAt;

    @c_2("source_connection_type")
    private String sourceConnectionType;

    @c_2("ping_ms")
    private Long pingMs;

    @c_2("target_id")
    private String targetId;

    @c_2("target_ip")
    private String targetIp;

    @c_2("type")
    private String type;

    @c_2("status")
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
