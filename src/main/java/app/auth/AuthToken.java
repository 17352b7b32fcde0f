package app.auth;

import app.json.JsonName;

import java.io.Serializable;

public class AuthToken implements Serializable {

    /**
     * Only the access token has a getter; the other three fields have none.
     */
    public final String getAccessToken() {
        return accessToken;
    }

    @JsonName("access_token") private String accessToken;
    @JsonName("token_type") private String tokenType;
    @JsonName("expires_in") private int expiresIn;
    @JsonName("refresh_token") private String refreshToken;
}
