/*
 * Retrofit declaration of a form-encoded POST to /oauth/token that sends each map entry as a field
 * and parses an AuthToken.
 */
package com.eldevex.crashreport_v2.data.crashReportProvider.web;

import java.util.Map;

import app.auth.AuthToken;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {

	@FormUrlEncoded
	@POST("/oauth/token")
	Call<AuthToken> requestToken(@FieldMap Map<String, String> params);

}
