package app.auth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthToken implements Serializable {

    /**
     * expires_in has no getter.
     */
    public final String getAccessToken() {
        return accessToken;
    }

    @SerializedName("access_token") private String accessToken;
    @SerializedName("token_type") private String tokenType;
    @SerializedName("expires_in") private int expiresIn;
    @SerializedName("refresh_token") private String refreshToken;

    // Read by the V2 login (auth.CustomAuth), which keeps the whole token pair.
    public final String getRefreshToken() {
        return refreshToken;
    }

    public final String getTokenType() {
        return tokenType;
    }
}
