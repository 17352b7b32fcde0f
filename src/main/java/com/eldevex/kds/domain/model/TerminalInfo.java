/*
 * A mutable description of a terminal, with public fields plus Lombok getters and setters;
 * getPreferredName picks the name to show.
 */
package com.eldevex.kds.domain.model;

import app.functional.StringUtils;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public final class TerminalInfo {

    public String uniqueId;
    public String name;

    public String label;
    public String displayName;
    public int priority;
    public String appVersion;
    public String token;
    public String ipAddress;
    public List<KeyValue> properties;

    public boolean disabled;

    public TerminalInfo() {}

    /**
     * label is not set here and stays null; authToken is stored in token.
     */
    public TerminalInfo(String uid,
                        String name,
                        String displayName,
                        int priority,
                        String appVersion,
                        String authToken,
                        String ipAddress,
                        List<KeyValue> properties,
                        boolean disabled) {
        this.uniqueId = uid;
        this.name = name;
        this.displayName = displayName;
        this.priority = priority;
        this.appVersion = appVersion;
        this.token = authToken;
        this.ipAddress = ipAddress;
        this.properties = properties;
        this.disabled = disabled;
    }
    
    public String getPreferredName() {
        // Returns displayName when StringUtils.isNotEmpty accepts it; otherwise returns name,
        // which may itself be null.
        return StringUtils.isNotEmpty(displayName) ? displayName : name;
    }

}
