package model2;

import json.JsonName;
import json.JsonTransient;

/**
 * Holds an access and refresh token pair; only the refresh token can be cleared after
 * construction.
 */
public class AuthTokens {

	@JsonTransient
	@JsonName("access_token")
	private String accessToken;

	@JsonTransient
	@JsonName("refresh_token")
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
