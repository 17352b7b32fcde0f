/*
 * Persists an application record as an ObjectBox entity: a unique id, category, provider, display
 * name, ordered string settings, last edit date and a deleted flag. The store's numeric id is read
 * and written through getRemoteId and setRemoteId, and the label shown for the entity is its
 * unique id. Every field except databaseId and settings is marked JsonTransient. update overwrites
 * all fields except the numeric id in one call.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import json.JsonTransient;
import app.kds.order.ApplicationCategory;
import app.kds.order.ApplicationProvider;

import io.objectbox.annotation.Entity;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

@Entity
public class Application implements EditableEntity {

    @JsonTransient
    private Date lastEditDate;

    private Long databaseId;

    private @JsonTransient
    String uniqueId;

    private @JsonTransient
    String name;

    private @JsonTransient
    ApplicationProvider provider;

    /**
     * Insertion-ordered map; update refills this same instance rather than swapping it, so a
     * reference taken from getSettings stays attached to the entity.
     */
    private LinkedHashMap<String, String> settings = new LinkedHashMap<>();

    private @JsonTransient
    ApplicationCategory category;

    private @JsonTransient
    boolean deleted = false;

    public Application() {
    }

    public Application(String uniqueId) {
        this();
        this.uniqueId = uniqueId;
    }

    @Override
    public Long getRemoteId() {
        return databaseId;
    }

    @Override
    public void setRemoteId(Long remoteId) {
        this.databaseId = remoteId;
    }

    public ApplicationCategory getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getLabel() {
        return getUniqueId();
    }

    public ApplicationProvider getProvider() {
        return provider;
    }

    public LinkedHashMap<String, String> getSettings() {
        return settings;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public Date getLastEditDate() {
        return this.lastEditDate;
    }

    public void update(String uniqueId, ApplicationCategory category, ApplicationProvider provider, String name, Map<String, String> settings, Date lastEditDate, boolean deleted) {
        this.uniqueId = uniqueId;
        this.category = category;
        this.provider = provider;
        this.name = name;
        // Clearing first makes the result an exact copy of the incoming map: keys missing from it
        // are dropped, not kept from the previous state. A null settings argument fails with
        // NullPointerException at keySet, after the earlier fields have already been overwritten.
        this.settings.clear();
        for (String key : settings.keySet()) {
            this.settings.put(key, settings.get(key));
        }
        this.lastEditDate = lastEditDate;
        this.deleted = deleted;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
