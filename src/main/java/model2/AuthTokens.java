/*
 * Carries an access token and a refresh token, mapped by Gson to access_token and refresh_token
 * and marked JsonTransient; clearRefreshToken drops only the refresh token and leaves the access
 * token readable.
 */
package model2;

import com.google.gson.annotations.SerializedName;
import json.JsonTransient;

public class AuthTokens {

	@JsonTransient
	@SerializedName("access_token")
	private String accessToken;

	@JsonTransient
	@SerializedName("refresh_token")
	private String refreshToken;

	public AuthTokens(String accessToken, String refreshToken) {
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void clearRefreshToken() {
		this.refreshToken = null;
	}
}
