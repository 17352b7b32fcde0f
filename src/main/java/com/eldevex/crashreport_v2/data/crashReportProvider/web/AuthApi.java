package com.eldevex.crashreport_v2.data.crashReportProvider.web;

import java.util.Map;

import oauth.TokenResponse;

import ta.c_2;

import va.o_2;
import va.u_2;

/**
 * Called by CrashReportProvider.getToken with the client id, client secret, grant type and
 * terminal id.
 */
public interface AuthApi {

	@o_2("/oauth/token")
	c_2<TokenResponse> requestToken(@u_2 Map<String, String> params);

}
