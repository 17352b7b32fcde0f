package requests;

/**
 * The sender of a batch of status preparations sent to the master terminal over V1 P2P.
 */
public final class SyncRequest {
    public final String terminalUniqueId;
    public final String terminalId;
    public final String displayId;
    public final String displayName;
    public final String ipAddress;

    public SyncRequest(String terminalUniqueId, String terminalId, String displayId, String displayName, String ipAddress) {
        this.terminalUniqueId = terminalUniqueId;
        this.terminalId = terminalId;
        this.displayId = displayId;
        this.displayName = displayName;
        this.ipAddress = ipAddress;
    }
}
