package com.eldevex.kds.domain.model;

import app.functional.StringUtils;

import java.io.Serializable;

public final class ServerConfig implements Serializable {
    private static final String SUPPORT_LOGIN_SUFFIX = "/s";

    public final String serverUrl;
    public final String serverName;
    public final String apiKey;

    public ServerConfig(String serverUrl, String serverName, String apiKey) {
        // Because of short-circuit evaluation, serverUrl is only read when apiKey is non-empty, so
        // a null URL passes through unchanged without a key.
        if (StringUtils.isNotEmpty(apiKey) && serverUrl.endsWith(SUPPORT_LOGIN_SUFFIX)) {
            this.serverUrl = serverUrl.substring(0, serverUrl.length() - SUPPORT_LOGIN_SUFFIX.length());
        } else {
            this.serverUrl = serverUrl;
        }
        this.serverName = serverName;
        this.apiKey = apiKey;
    }
}
