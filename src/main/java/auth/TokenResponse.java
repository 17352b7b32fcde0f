package auth;

import com.google.gson.annotations.SerializedName;

/**
 * The token the V1 login returns.
 */
public final class TokenResponse {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("refresh_token")
    public String refreshToken;
}
