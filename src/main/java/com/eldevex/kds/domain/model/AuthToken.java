package com.eldevex.kds.domain.model;

import json.JsonName;

import java.io.Serializable;

/**
 * Token pair read from JSON using the snake_case keys below.
 */
public class AuthToken implements Serializable {
    @JsonName("access_token") private String accessToken;
    @JsonName("token_type") private String tokenType;
    @JsonName("refresh_token") private String refreshToken;

    /**
     * Argument order is access, refresh, then type, which differs from the field order.
     */
    public AuthToken(String accessToken, String refreshToken, String tokenType) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getRefreshToken(){
        return refreshToken;
    }
}
