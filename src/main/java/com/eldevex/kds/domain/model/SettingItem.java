/*
 * Stores one string setting as a key/value pair, using the key as its uniqueId and label; only the
 * value can change after construction. The store id is kept in databaseId through the remote-id
 * accessors, which SettingItemCursor uses on put.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import json.JsonTransient;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class SettingItem implements EditableEntity {

    @JsonTransient
    private Long databaseId;

    @JsonTransient
    private String uniqueId;

    @JsonTransient
    private String key;

    @JsonTransient
    private String value;

    public SettingItem(){
    }

    /**
     * uniqueId is a copy of the key, so two settings with the same key share a uniqueId.
     */
    public SettingItem(String key, String value){
        this.key = key;
        this.uniqueId = key;
        this.value = value;
    }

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

    public String getKey() {
        return key;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return getUniqueId();
    }
}
