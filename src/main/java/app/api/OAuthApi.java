package app.api;

import java.util.Map;

import rest.ApiCall;
import rest.annotations.ParamMap;
import rest.annotations.PostPath;

import app.auth.AuthToken;

public interface OAuthApi {
    /**
     * The token request; CrashReporter sends client_id, client_secret, grant_type and terminal_id.
     */
    @PostPath("/oauth/token")
    ApiCall<AuthToken> requestToken(@ParamMap Map<String, String> data);
}
