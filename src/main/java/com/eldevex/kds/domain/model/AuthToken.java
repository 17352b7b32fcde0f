/*
 * Holds the access, refresh and type strings of an auth token, mapped from snake_case JSON keys by
 * Gson's SerializedName.
 */
package com.eldevex.kds.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthToken implements Serializable {
    @SerializedName("access_token") private String accessToken;
    @SerializedName("token_type") private String tokenType;
    @SerializedName("refresh_token") private String refreshToken;

    /**
     * The parameter order is access, refresh, type, which differs from the field order, so callers
     * pass the refresh token second.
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
