package app.dto.preparation;

import app.dto.Dated;

import java.util.Date;

/**
 * A status preparation (the preparation status of an order line) as the V1 API lists it: source is
 * the order's uid, sourceId the line's.
 */
public final class SessionRecord implements Dated {
    public String uid;
    public String source;
    public String sourceId;
    public String status;
    public String orderNumber;
    public boolean storno;
    public Date createdAt;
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
