/*
 * Requests an OAuth token; the leading slash makes the path resolve from the host root, not the
 * base URL's path.
 */
package app.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;

import app.auth.AuthToken;

public interface OAuthApi {
    @POST("/oauth/token")
    Call<AuthToken> requestToken(@QueryMap Map<String, String> data);
}
