package auth;

import com.google.gson.annotations.SerializedName;

/**
 * The V1 login request: the account login, its password and, for a support login, the support
 * password.
 */
public final class TokenRequest {
    @SerializedName("login")
    public final String login;
    @SerializedName("password")
    public final String password;
    @SerializedName("support_password")
    public final String supportPassword;

    public TokenRequest(String login, String password, String supportPassword) {
        this.login = login;
        this.password = password;
        this.supportPassword = supportPassword;
    }
}
