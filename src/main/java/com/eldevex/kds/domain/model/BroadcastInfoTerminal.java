/*
 * Entity for one terminal taking part in a broadcast: the terminal's id, its name, its export date
 * and a to-one link to the owning BroadcastInfo. It can be built directly from three values or
 * from a PosTerminal, which copies that terminal's getUniqueId2 value, its name and its last
 * export date. Its row id is held in databaseId and reached through the remote id accessors.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;
import lombok.Getter;
import lombok.NoArgsConstructor;
import com.google.gson.annotations.Expose;

import java.util.Date;

@NoArgsConstructor
@Entity
public class BroadcastInfoTerminal implements EditableEntity {
    transient BoxStore __boxStore;
    @Expose
    private Long databaseId;
    @Getter
    private ToOne<BroadcastInfo> broadcastInfoToOne = new ToOne<>(this, BroadcastInfoTerminalEntityInfo.broadcastInfoToOne);
    @Getter
    @Expose
    private String terminalUniqueId;
    @Getter
    @Expose
    private String terminalName;
    @Getter
    @Expose
    private Date exportDate;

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
        return null;
    }

    public BroadcastInfoTerminal(PosTerminal posTerminal) {
        // Delegates so that both constructors set the three fields in one place.
        this(posTerminal.getUniqueId2(), posTerminal.getTerminalName(), posTerminal.getLastExportDate());
    }

    public BroadcastInfoTerminal(String terminalUniqueId,
                                 String terminalName,
                                 Date exportDate) {
        this.terminalUniqueId = terminalUniqueId;
        this.terminalName = terminalName;
        this.exportDate = exportDate;
    }
}
