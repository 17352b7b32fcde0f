/*
 * A storable item record holding a name, a unique id, a weighting type and a last edit date.
 * update replaces all four together, and the store sets the remote id after each put.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import json.JsonTransient;
import app.kds.order.WeightedType;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class Item implements EditableEntity {
    
    @JsonTransient private Long databaseId;

    @JsonTransient private String name;

    @JsonTransient private String uniqueId;

    @JsonTransient private WeightedType weightedType;

    /**
     * Defaults to the epoch, so an item that was never updated still has a non-null date, and the
     * cursor stores 0 milliseconds for it.
     */
    @JsonTransient private Date lastEditDate = new Date(0);

    @Override
    public Date getLastEditDate() {
        return lastEditDate;
    }

    @Override
    public void setRemoteId(Long id) {
        databaseId = id;
    }

    @Override
    public Long getRemoteId() {
        return databaseId;
    }

    public String getName() {
        return name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public WeightedType getWeightedType() {
        return weightedType;
    }
    
    /**
     * Not a partial update: every argument overwrites its field. Passing null clears that field,
     * and ItemCursor then leaves the property unset.
     */
    public void update(
        String uniqueId,
        String name,
        WeightedType weightedType,
        Date lastEditDate
    ) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.weightedType = weightedType;
        this.lastEditDate = lastEditDate;
    }
    
    @Override
    public String getLabel() {
        return getUniqueId();
    }

    public Item() {
    }

    public Item(String uniqueId) {
        this();
        this.uniqueId = uniqueId;
    }

}
