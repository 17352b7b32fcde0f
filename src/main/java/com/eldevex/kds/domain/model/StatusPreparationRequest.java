/*
 * A stored request to send one status preparation, found by that preparation's unique id, with its
 * send flag, send time and attempt count. The no-argument constructor gives each instance a random
 * UUID. The one-argument constructor chains to it, then sets the creation time and an unsent
 * state. incrementSendAttemptCount and markSent change only the object in memory, so it must be
 * put again for the store to keep them.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import json.JsonTransient;

import io.objectbox.annotation.Entity;

import java.util.Date;
import java.util.UUID;

@Entity
public class StatusPreparationRequest implements EditableEntity {
    @JsonTransient private Long databaseId;
    @JsonTransient private String uniqueId;
    @JsonTransient private String statusPreparationUniqueId;
    @JsonTransient private Date createdAt;
    @JsonTransient private Date sendAt;
    @JsonTransient private boolean isSend;
    @JsonTransient private int sendAttemptCount;

    public StatusPreparationRequest() {
        uniqueId = UUID.randomUUID().toString();
    }

    public StatusPreparationRequest(String statusPreparationUniqueId) {
        this();

        this.statusPreparationUniqueId = statusPreparationUniqueId;
        this.createdAt = new Date();
        this.isSend = false;
        this.sendAttemptCount = 0;
    }


    @Override
    public final Date getLastEditDate() {
        // Requests track no edit date, so this returns null.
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


    public final Date getSendAt() {
        return sendAt;
    }


    public final int getSendAttemptCount() {
        return sendAttemptCount;
    }


    public final String getStatusPreparationUniqueId() {
        return statusPreparationUniqueId;
    }


    public final String getUniqueId() {
        return uniqueId;
    }

    @Override
    public final String getLabel() {
        return getUniqueId();
    }


    public final boolean isSend() {
        return isSend;
    }

  public final void incrementSendAttemptCount() {
        sendAttemptCount = sendAttemptCount + 1;
    }

  public final void markSent(){
      isSend = true;
      // The flag and sendAt are set together, stamping the current time.
      sendAt = new Date();
  }
}
