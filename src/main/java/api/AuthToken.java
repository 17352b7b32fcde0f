/*
 * Token fields of an authentication reply parsed by Gson; only the access token can be read
 * through a getter.
 */
package api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthToken implements Serializable {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("token_type")
    private String tokenType;

    /**
     * Primitive int, so a reply without expires_in leaves it at 0.
     */
    @SerializedName("expires_in")
    private int expiresIn;

    public final String getAccessToken() {
        return this.accessToken;
    }

}
