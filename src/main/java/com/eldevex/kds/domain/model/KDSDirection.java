/*
 * Holds one direction record as a database entity: its name, unique id, direction uid, two flags
 * for order-number printing and status-preparation tracking, a deleted flag, an edit date and the
 * database id. update overwrites the synced fields in one call. The cursor reads every value
 * through the getters when storing, and setRemoteId receives the id the store assigned.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import json.JsonTransient;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class KDSDirection implements EditableEntity {

    @JsonTransient
    private String name;

    @JsonTransient
    private String uniqueId;

    @JsonTransient
    private String directionUid;

    /**
     * Starts at the epoch rather than null, so an instance that was never updated still has a date
     * to store.
     */
    @JsonTransient
    private Date lastEditDate = new Date(0);

    @JsonTransient
    private boolean printOrderNumber;

    @JsonTransient
    private boolean trackStatusPreparation;

    @JsonTransient
    private boolean deleted;

    public KDSDirection() {
    }

    public KDSDirection(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public final Date getLastEditDate() {
        return lastEditDate;
    }

    @Override
    public final void setRemoteId(Long databaseId) {
        this.databaseId = databaseId;
    }

    /**
     * Null until the first put assigns an id; the cursor treats null as 0.
     */
    private Long databaseId;

    @Override
    public final Long getRemoteId() {
        return databaseId;
    }

    public final boolean isDeleted() {
        return deleted;
    }

    public final String getDirectionUid() {
        return directionUid;
    }

    public final String getName() {
        return name;
    }

    public final String getUniqueId() {
        return uniqueId;
    }

    /**
     * Replaces every field except databaseId; a null lastEditDate passed here replaces the epoch
     * default.
     */
    public final void update(String uniqueId,
                       String name,
                       Date lastEditDate,
                       String directionUid,
                       boolean printOrderNumber,
                       boolean trackStatusPreparation,
                       boolean deleted) {
        this.uniqueId = uniqueId;
        this.lastEditDate = lastEditDate;
        this.name = name;
        this.directionUid = directionUid;
        this.printOrderNumber = printOrderNumber;
        this.trackStatusPreparation = trackStatusPreparation;
        this.deleted = deleted;
    }

    /**
     * The label is the unique id, not the name.
     */
    @Override
    public final String getLabel() {
        return getUniqueId();
    }

    public final boolean isPrintOrderNumber() {
        return printOrderNumber;
    }

    public final boolean isTrackStatusPreparation() {
        return trackStatusPreparation;
    }
}
