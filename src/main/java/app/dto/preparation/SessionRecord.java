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

    public SessionRecord() {
    }

    /** A status preparation as the V1 upload sends it. */
    public SessionRecord(String uid, String sourceId, String source, String status, String orderNumber, boolean storno,
                         Date createdAt, Date updatedAt) {
        this.uid = uid;
        this.sourceId = sourceId;
        this.source = source;
        this.status = status;
        this.orderNumber = orderNumber;
        this.storno = storno;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public String getUniqueId() {
        return uid;
    }

    @Override
    public Date getUpdatedAt() {
        return updatedAt;
    }
}
