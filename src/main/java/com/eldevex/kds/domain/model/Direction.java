/*
 * Persistent record of a direction, synced as a whole through update, which replaces its id, link
 * id, name, deleted flag and edit date together. Its label is its uniqueId, and its row id is kept
 * in databaseId behind the remote id accessors.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import io.objectbox.annotation.Entity;
import lombok.Getter;
import com.google.gson.annotations.Expose;

import java.util.Date;

@Entity
public class Direction implements EditableEntity {
    @Expose
    private Long databaseId;
    @Getter
    @Expose
    private String uniqueId;
    @Getter
    @Expose
    private String kdsDirectionLinkId;
    @Getter
    @Expose
    private String name;
    /**
     * Starts at epoch zero rather than null, so a new object reports a last-edit date even before
     * update runs.
     */
    @Expose
    private Date lastEditDate = new Date(0);
    @Getter
    @Expose
    private Boolean deleted = false;

    public void update(String uniqueId, String kdsDirectionLinkId, String name, Boolean deleted, Date lastEditDate) {
        this.uniqueId = uniqueId;
        this.kdsDirectionLinkId = kdsDirectionLinkId;
        this.name = name;

        this.deleted = deleted;
        this.lastEditDate = lastEditDate;
    }

    @Override
    public Date getLastEditDate() {
        return lastEditDate;
    }

    @Override
    public void setRemoteId(Long databaseId) {
        this.databaseId = databaseId;
    }

    @Override
    public Long getRemoteId() {
        return databaseId;
    }

    @Override
    public String getLabel() {
        return getUniqueId();
    }
}
