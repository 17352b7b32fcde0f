package app.auth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthToken implements Serializable {

    /**
     * Only the access token has a getter; the other three fields have none.
     */
    public final String getAccessToken() {
        return accessToken;
    }

    @SerializedName("access_token") private String accessToken;
    @SerializedName("token_type") private String tokenType;
    @SerializedName("expires_in") private int expiresIn;
    @SerializedName("refresh_token") private String refreshToken;
}
