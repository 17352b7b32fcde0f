/*
 * Holds a point of sale as a database entity: a unique id, a name, a nullable deleted flag and an
 * edit date, plus the database id assigned on save. The two-argument constructor sets only the id
 * and the name, and update replaces all four synced fields. The cursor reads these values through
 * the getters when storing.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import json.JsonTransient;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class PointOfSale implements EditableEntity {
    public PointOfSale() {
    }

    public PointOfSale(String uniqueId, String name) {
        this.uniqueId = uniqueId;
        this.name = name;
    }

    @JsonTransient
    private String uniqueId;

    @JsonTransient
    private String name;

    /**
     * A Boolean, so it can be null as well as true or false; the cursor keeps null apart from
     * false.
     */
    @JsonTransient
    private Boolean deleted;

    /**
     * Null until update sets it, whichever constructor created the instance.
     */
    @JsonTransient
    private Date lastEditDate;

    @Override
    public final Date getLastEditDate() {
        return lastEditDate;
    }

    @Override
    public final void setRemoteId(Long databaseId) {
        this.databaseId = databaseId;
    }

    @JsonTransient
    private Long databaseId;

    @Override
    public final Long getRemoteId() {
        return databaseId;
    }

    public final Boolean getDeleted() {
        return deleted;
    }

    public final String getName() {
        return name;
    }

    public final String getUniqueId() {
        return uniqueId;
    }

    public final void update(String uniqueId,
                       String name,
                       Boolean deleted,
                       Date lastEditDate) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.deleted = deleted;
        this.lastEditDate = lastEditDate;
    }

    /**
     * Labelled by its unique id rather than its name.
     */
    @Override
    public final String getLabel() {
        return getUniqueId();
    }
}
