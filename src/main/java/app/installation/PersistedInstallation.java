/*
 * Holds one saved installation record: when it was created, its identifier and auth token, and
 * whether it is registered, all assigned once through the constructor.
 */
package app.installation;

import java.util.Date;

public final class PersistedInstallation {

    public final Date createdAt;
    public final String fid;
    public final String authToken;
    public final boolean registered;

    public PersistedInstallation(
            Date createdAt, String fid,
            String authToken, boolean registered) {
        this.createdAt = createdAt;
        this.fid = fid;
        this.authToken = authToken;
        this.registered = registered;
    }
}
