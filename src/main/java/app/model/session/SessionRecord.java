/*
 * Immutable session value with public final fields, exposed through Dated and Identified. The id
 * is a nullable Long, and OrderRecord.toSessionRecord builds sessions with a null id.
 */
package app.model.session;

import app.convert.Identified;

import app.dto.Dated;

import java.util.Date;

public final class SessionRecord implements Dated, Identified {
    public final Long id;
    public final String token;
    public final String userId, deviceId, accountName;
    public final Date createdDate, expiryDate;
    public final String refreshToken;
    public final boolean active;

    public SessionRecord(Long id, String token, String userId, String deviceId, String accountName, Date createdDate, boolean active, Date expiryDate, String refreshToken) {
        this.id = id;
        this.token = token;
        this.userId = userId;
        this.deviceId = deviceId;
        this.accountName = accountName;
        this.createdDate = createdDate;
        this.active = active;
        this.expiryDate = expiryDate;
        this.refreshToken = refreshToken;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Reports expiryDate, not createdDate, as the update time. The OrderRecord round trip stores
     * this value as lastEditDateUTC.
     */
    @Override
    public Date getUpdatedAt() {
        return expiryDate;
    }

    /**
     * The string identity is the token, which is separate from the numeric id.
     */
    @Override
    public String getUniqueId() {
        return token;
    }
}
