/*
 * Records one printout as a database entity, linked to a StatusPreparation through a to-one
 * relation. The no-argument constructor sets up the relation and gives each instance a random UUID
 * and a creation time. markPrinted sets the success flag, and the cursor saves a related
 * StatusPreparation that still needs saving before it stores this object.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import app.entity.ColumnIndex;
import json.JsonTransient;
import app.functional.DateUtils;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.UUID;

@Entity
public class OrderPrintout implements EditableEntity {
    @JsonTransient
    private Long databaseId;

    @JsonTransient
    private String uniqueId;

    @JsonTransient
    private Date createdAt;

    @JsonTransient
    private boolean printedSuccessful;

    @ColumnIndex
    private ToOne<StatusPreparation> statusPreparationToOne;

    /**
     * Set by the cursor after put; the transient modifier keeps it out of Java serialization.
     */
    transient BoxStore __boxStore;

    public OrderPrintout() {
        // The relation has to exist before the cursor's put calls getTargetId on it.
        statusPreparationToOne = new ToOne<>(this, OrderPrintoutEntityInfo.statusPreparationToOne);
        uniqueId = UUID.randomUUID().toString();
        createdAt = DateUtils.now();
    }

    /**
     * Always null, so a printout carries no edit timestamp.
     */
    @Override
    public final Date getLastEditDate() {
        return null;
    }

    @Override
    public final void setRemoteId(Long databaseId) {
        this.databaseId = databaseId;
    }

    @Override
    public final Long getRemoteId() {
        return databaseId;
    }

    public final Date getCreatedAt() {
        return createdAt;
    }

    public final boolean isPrintedSuccessful() {
        return printedSuccessful;
    }

    public final StatusPreparation getStatusPreparation() {
        return statusPreparationToOne.getTarget();
    }

    public final ToOne<StatusPreparation> getStatusPreparationToOne() {
        return statusPreparationToOne;
    }

    public final String getUniqueId() {
        return uniqueId;
    }

    @Override
    public final String getLabel() {
        return getUniqueId();
    }

    public final void markPrinted() {
        this.printedSuccessful = true;
    }

    /**
     * Only sets the target in memory; it reaches the database when this printout is put.
     */
    public final void setStatusPreparation(StatusPreparation statusPreparation) {
        this.statusPreparationToOne.setTarget(statusPreparation);
    }
}
