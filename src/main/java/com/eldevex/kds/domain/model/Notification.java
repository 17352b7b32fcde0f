/*
 * Holds a notification as a database entity: terminal, employee and context ids, a type and
 * message, a validity window, a published flag, and create, edit and last-dispatch dates. update
 * copies the synced fields, while markPublished and setLastDispatchedDate change state locally.
 * isValidAt tests a moment against the window. The cursor reads all values through the getters
 * when storing and hands the assigned id back through setRemoteId.
 */
package com.eldevex.kds.domain.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.entity.EditableEntity;
import json.JsonTransient;
import app.functional.DateUtils;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class Notification implements EditableEntity {

    private static final Gson _gson = new GsonBuilder().create();

    @JsonTransient
    private String uniqueId;

    @JsonTransient
    private Date validFromDate;

    @JsonTransient
    private Date validToDate;

    @JsonTransient
    private String terminalUniqueId;

    @JsonTransient
    private String employeeUniqueId;

    @JsonTransient
    private String contextId;

    @JsonTransient
    private NotificationType type;

    @JsonTransient
    private String message;

    @JsonTransient
    private Boolean published;

    @JsonTransient
    private Date createDate;

    @JsonTransient
    private Date lastEditDate;

    /**
     * Defaults to the epoch, so it is non-null even after the no-argument constructor, which
     * leaves lastEditDate null.
     */
    @JsonTransient
    private Date lastDispatchedDate = new Date(0);

    public Notification() {
    }

    /**
     * Sets both the edit and the dispatch date to the epoch, so neither is null for a notification
     * created here.
     */
    public Notification(String uniqueId) {
        this.uniqueId = uniqueId;
        this.lastEditDate = new Date(0);
        this.lastDispatchedDate = new Date(0);
    }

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

    public final String getContextId() {
        return contextId;
    }

    public final Date getCreateDate() {
        return createDate;
    }

    public final String getEmployeeUniqueId() {
        return employeeUniqueId;
    }

    public final Date getLastDispatchedDate() {
        return lastDispatchedDate;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public final String getLabel() {
        return getUniqueId();
    }

    public final Boolean getPublished() {
        return published;
    }

    public final String getTerminalUniqueId() {
        return terminalUniqueId;
    }

    public final NotificationType getType() {
        return type;
    }

    public final String getUniqueId() {
        return uniqueId;
    }

    public final Date getValidFromDate() {
        return validFromDate;
    }

    public final Date getValidToDate() {
        return validToDate;
    }

    /**
     * Copies every field except lastDispatchedDate and databaseId, so a dispatch time recorded
     * locally survives a later update.
     */
    public final void update(String uniqueId,
                       Date validFromDate,
                       Date validToDate,
                       String terminalUniqueId,
                       String employeeUniqueId,
                       String contextId,
                       NotificationType type,
                       String message,
                       Boolean published,
                       Date createDate,
                       Date lastEditDate) {
        this.uniqueId = uniqueId;
        this.validFromDate = validFromDate;
        this.validToDate = validToDate;
        this.terminalUniqueId = terminalUniqueId;
        this.employeeUniqueId = employeeUniqueId;
        this.contextId = contextId;
        this.type = type;
        this.message = message;
        this.published = published;
        this.createDate = createDate;
        this.lastEditDate = lastEditDate;
    }

    /**
     * Also sets lastEditDate to the current time, so the edit date moves past the value last set
     * by update.
     */
    public final void markPublished() {
        this.published = true;
        this.lastEditDate = DateUtils.now();
    }

    public final void setLastDispatchedDate(Date lastDispatchedDate) {
        this.lastDispatchedDate = lastDispatchedDate;
    }

    /**
     * Both bounds are inclusive, and a null bound is open. With validFromDate at 1000 ms and
     * validToDate at 2000 ms, dates of 1000 and 2000 give true, while 999 and 2001 give false.
     * date must be non-null whenever either bound is set, because its getTime is called then.
     */
    public final boolean isValidAt(Date date) {
        if ((validFromDate != null) && (validFromDate.getTime() > date.getTime())) {
            return false;
        }
        return (validToDate == null) || (validToDate.getTime() >= date.getTime());
    }
}
