/*
 * Holds one POS terminal as a stored entity: its identity (uniqueId, terminalId, name, type,
 * master flag), app version and record dates, plus dates for import, export and discovery. The
 * ten-argument constructor and update() copy the same descriptive fields. The import, export and
 * discovery dates change only through their own setters. The store id lives in databaseId and is
 * reached through getRemoteId/setRemoteId, which PosTerminalCursor reads as the key on put and
 * overwrites with the assigned id afterwards.
 */
package com.eldevex.kds.domain.model;

import app.common.StringUtils;
import app.entity.EditableEntity;
import json.JsonTransient;
import app.kds.order.TerminalType;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class PosTerminal implements EditableEntity {

    /**
     * Starts lastEditDate at the epoch (new Date(0), 0 ms) instead of null, so a terminal built
     * here has a non-null edit date earlier than any real one. The one- and two-argument
     * constructors get this through this().
     */
    public PosTerminal() {
        lastEditDate = new Date(0);
    }

    public PosTerminal(String uniqueId){
        this();
        this.uniqueId = uniqueId;
    }

    public PosTerminal(String uniqueId, String tName){
        this();
        this.uniqueId = uniqueId;
        this.terminalName = tName;
    }

    /**
     * Does not chain to this(), so lastEditDate is exactly the argument and may be null. An
     * ipAddress that StringUtils.isNotEmpty rejects leaves the field null.
     */
    public PosTerminal(String terminalName, Date lastEditDate, String uniqueId, Integer terminalId, String appVersion, Date createdAt, Date updatedAt, final boolean master, TerminalType terminalType, String ipAddress) {
        this.terminalName = terminalName;
        this.uniqueId = uniqueId;
        this.lastEditDate = lastEditDate;
        this.terminalId = terminalId;
        this.appVersion = appVersion;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.master = master;
        this.terminalType = terminalType;

        if(StringUtils.isNotEmpty(ipAddress)) {
            this.ipAddress = ipAddress;
        }
    }

    /**
     * Overwrites every descriptive field, including uniqueId and lastEditDate, but leaves
     * databaseId and the import, export and discovery dates untouched. As in the constructor, an
     * empty ipAddress is ignored, so an update without an address keeps the one already held.
     */
    public void update(String terminalName, Date lastEditDate, String uniqueId, Integer terminalId, String appVersion, Date createdAt, Date updatedAt, final boolean master, TerminalType terminalType, String ipAddress) {
        this.terminalName = terminalName;
        this.uniqueId = uniqueId;
        this.lastEditDate = lastEditDate;
        this.terminalId = terminalId;
        this.appVersion = appVersion;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.master = master;
        this.terminalType = terminalType;
        if(StringUtils.isNotEmpty(ipAddress)) {
            this.ipAddress = ipAddress;
        }
    }

    @JsonTransient
    private Long databaseId;

    private String uniqueId;
    @JsonTransient
    private Integer terminalId;
    @JsonTransient private String appVersion;
    @JsonTransient private Date createdAt;
    @JsonTransient private Date updatedAt;
    @JsonTransient private Date lastEditDate;
    @JsonTransient private Date lastImportDate;
    @JsonTransient private Date lastExportDate;
    @JsonTransient private Date lastDiscoverySendDate;
    @JsonTransient private Date lastDiscoveryReceiveDate;
    @JsonTransient private Date lastBroadcastDiscoveryDate;

    @JsonTransient private String ipAddress;

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUniqueId2() {
        return uniqueId;
    }

    @Override
    public Date getLastEditDate() {
        return lastEditDate;
    }

    /**
     * Maps the interface's remote id onto databaseId; PosTerminalCursor.put passes it as the key
     * and then calls this with the id it got back.
     */
    @Override
    public void setRemoteId(Long databaseId) {
        this.databaseId = databaseId;
    }

    @Override
    public Long getRemoteId() {
        return databaseId;
    }

    public void setLastImportDate(Date lastImportDate) {
        this.lastImportDate = lastImportDate;
    }

    @JsonTransient
    private boolean master;
    @JsonTransient private String terminalName;
    @JsonTransient private TerminalType terminalType;

    public TerminalType getTerminalType() {
        return terminalType;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public Date getLastBroadcastDiscoveryDate() {
        return lastBroadcastDiscoveryDate;
    }

    public Date getLastDiscoveryReceiveDate() {
        return lastDiscoveryReceiveDate;
    }

    @Override
    public String getLabel() {
        return getUniqueId();
    }

    public Date getLastDiscoverySendDate() {
        return lastDiscoverySendDate;
    }

    public Date getLastExportDate() {
        return lastExportDate;
    }

    public Date getLastImportDate() {
        return lastImportDate;
    }

    public Integer getTerminalId() {
        return terminalId;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public boolean isMaster() {
        return master;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLastBroadcastDiscoveryDate(Date lastBroadcastDiscoveryDate) {
        this.lastBroadcastDiscoveryDate = lastBroadcastDiscoveryDate;
    }

    public void setLastDiscoveryReceiveDate(Date lastDiscoveryReceiveDate) {
        this.lastDiscoveryReceiveDate = lastDiscoveryReceiveDate;
    }

    public void setLastDiscoverySendDate(Date lastDiscoverySendDate) {
        this.lastDiscoverySendDate = lastDiscoverySendDate;
    }

    public void setLastExportDate(Date lastExportDate) {
        this.lastExportDate = lastExportDate;
    }
}
