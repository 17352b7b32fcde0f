/*
 * Tracks one queued request through its delivery state. The request is identified by a random UUID
 * and tied to a context id. The state covers the attempt count, sent flag, last error and the
 * times of creation, last attempt and successful send. markSent and markFailed are the transitions
 * that record each attempt, and RequestItemCursor persists all of these fields.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import app.functional.DateUtils;
import json.JsonTransient;

import io.objectbox.annotation.Entity;

import java.util.Date;
import java.util.UUID;

@Entity
public class RequestItem implements EditableEntity {
    @JsonTransient
    private Long databaseId;

    /**
     * Always null, unlike PosTerminal, which keeps an edit date.
     */
    @Override
    public Date getLastEditDate() {
        return null;
    }

    @Override
    public void setRemoteId(Long databaseId) {
        this.databaseId = databaseId;
    }

    @Override
    public Long getRemoteId() {
        return databaseId;
    }

    @JsonTransient private RequestItemType requestItemType;

    @JsonTransient private String contextUniqueId;
    @JsonTransient private String uniqueId;
    @JsonTransient private Date createdAt;
    @JsonTransient private Date lastAttemptAt;
    @JsonTransient private Date sendAt;
    @JsonTransient private int attemptCount;
    @JsonTransient private boolean isSend;
    @JsonTransient private String errorMessage;

    public int getAttemptCount() {
        return attemptCount;
    }

    public String getContextUniqueId() {
        return contextUniqueId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Date getLastAttemptAt() {
        return lastAttemptAt;
    }

    @Override
    public String getLabel() {
        return this.getUniqueId();
    }

    public RequestItemType getRequestItemType() {
        return requestItemType;
    }

    public Date getSendAt() {
        return sendAt;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isSend() {
        return isSend;
    }

    /**
     * Each call counts an attempt and clears any earlier error, and sendAt and lastAttemptAt get
     * the same instant. Example: two failures then a success leave attemptCount 3, isSend true and
     * errorMessage null.
     */
    public void markSent(){
        attemptCount += 1;
        isSend = true;
        errorMessage = null;
        this.sendAt =
                lastAttemptAt = DateUtils.now();
    }
    /**
     * Counts the attempt and stores the message but leaves sendAt as it was.
     */
    public void markFailed(String errorMessage){
        attemptCount += 1;
        isSend = false;
        this.errorMessage = errorMessage;
        lastAttemptAt = DateUtils.now();
    }

    public RequestItem(){
    }

    public RequestItem(RequestItemType requestItemType, String contextUniqueId){
        this.requestItemType = requestItemType;
        this.contextUniqueId = contextUniqueId;
        this.uniqueId = UUID.randomUUID().toString();
        this.createdAt = new Date();
        this.attemptCount = 0;
        this.isSend = false;
    }
}
