/*
 * Immutable record of one synced entity. Every field is final and set once by the constructor; the
 * attributes map is stored as passed in. For the `Identified` and `Dated` interfaces it reports
 * `id`, uses `code` as the unique id, and uses `updatedDate` as the update time. `createdDate`,
 * `startDate` and `endDate` are exposed only as fields.
 */
package app.sync.record;

import app.convert.Identified;

import app.dto.Dated;

import java.util.Date;
import java.util.Map;

public final class SyncRecord implements Dated, Identified  {

    public final Long id;
    public final String code;
    public final Date createdDate;
    public final Date updatedDate;
    public final String externalRef;
    public final String label;
    public final String note;
    public final String description;
    public final String status;
    public final Boolean active;
    public final Map<String, String> attributes;
    public final Date startDate;
    public final Date endDate;


    public SyncRecord(Long id, String code, Date createdDate, Date updatedDate, String externalRef, String label, String note, String description, String status, Boolean active, Map<String, String> attributes, Date startDate, Date endDate) {
        this.id = id;
        this.code = code;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.externalRef = externalRef;
        this.label = label;
        this.note = note;
        this.description = description;
        this.status = status;
        this.active = active;
        this.attributes = attributes;
        this.startDate = startDate;
        this.endDate = endDate;
    }


    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getUniqueId() {
        return code;
    }
    @Override
    public Date getUpdatedAt() {
        return updatedDate;
    }


}
