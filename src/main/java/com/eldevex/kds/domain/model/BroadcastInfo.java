/*
 * Persistent ObjectBox record of one broadcast from a source, identified by source type and source
 * id, with its own random unique id, a creation time and a to-many list of terminal records. The
 * two-argument constructor creates a new record, while the five-argument one rebuilds a record
 * from values it is given and replaces the terminal list contents. The database row id is kept in
 * databaseId and read and written through the remote id accessors.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import app.functional.DateUtils;
import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import lombok.Getter;
import lombok.NoArgsConstructor;
import app.kds.order.SourceType;
import com.google.gson.annotations.Expose;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

@NoArgsConstructor
@Entity
public class BroadcastInfo implements EditableEntity {
    /**
     * Set by BroadcastInfoCursor.put once the row is stored, so the relation can reach the store;
     * transient keeps it out of Java serialization.
     */
    transient BoxStore __boxStore;
    @Expose
    private Long databaseId;
    @Getter
    @Expose
    private ToMany<BroadcastInfoTerminal> terminals = new ToMany<>(this, BroadcastInfoEntityInfo.terminals);
    @Getter
    @Expose
    private SourceType sourceType;
    @Getter
    @Expose
    private String sourceUniqueId;

    @Getter
    @Expose
    private String uniqueId;
    @Getter
    @Expose
    private Date createDate;

    public BroadcastInfo(SourceType sourceType, String sourceUniqueId) {
        this.sourceType = sourceType;
        this.sourceUniqueId = sourceUniqueId;
        // A fresh UUID is drawn for every object, so two records built for the same source still
        // get different ids.
        this.uniqueId = UUID.randomUUID().toString();
        this.createDate = DateUtils.now();
    }

    public BroadcastInfo(String uniqueId, SourceType sourceType, String sourceUniqueId, Date createDate, Collection<BroadcastInfoTerminal> terminals) {
        this.uniqueId = uniqueId;
        this.sourceType = sourceType;
        this.sourceUniqueId = sourceUniqueId;
        this.createDate = createDate;
        // Clearing first makes the list hold exactly the given terminals rather than adding them
        // to any already present.
        this.terminals.clear();
        this.terminals.addAll(terminals);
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

    @Override
    public String getLabel() {
        return getUniqueId();
    }

    private static boolean matchesTerminal(PosTerminal posTerminal, BroadcastInfoTerminal info) {
        return info.getTerminalUniqueId() != null && info.getTerminalUniqueId().equals(posTerminal.getUniqueId2());
    }
}
