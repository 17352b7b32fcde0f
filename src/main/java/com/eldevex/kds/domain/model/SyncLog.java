/*
 * A stored log entry with a type, creation time, message and optional time difference, set through
 * the four-argument constructor and read through getters. The empty constructor leaves every field
 * null. The entry keeps no edit date or label, so both of those getters return null.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import json.JsonTransient;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class SyncLog implements EditableEntity {
    @JsonTransient private Long databaseId;

    @JsonTransient private String type;
    @JsonTransient private Date createdAt;
    @JsonTransient private String message;
    /**
     * Boxed Long, so an entry can be stored without a time difference; the cursor leaves a null
     * out of the write.
     */
    @JsonTransient private Long timeDiff;

    public SyncLog() {}

    public SyncLog(String type, Date createdAt, String message, Long timeDiff) {
        this.type = type;
        this.createdAt = createdAt;
        this.message = message;
        this.timeDiff = timeDiff;
    }


    @Override
    public final Date getLastEditDate() {
        return null;
    }


    @Override
    public final void setRemoteId(Long id) {
        this.databaseId = id;
    }


    @Override
    public final Long getRemoteId() {
        return this.databaseId;
    }


    public final Date getCreatedAt() {
        return createdAt;
    }


    public final String getMessage() {
        return message;
    }


    public final Long getTimeDiff() {
        return timeDiff;
    }


    public final String getType() {
        return type;
    }

    @Override
    public final String getLabel() {
        return null;
    }
}
