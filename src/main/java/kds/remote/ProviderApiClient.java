/*
 * Talks to the provider's auth API through the Retrofit AuthApi. It lists organizations with an
 * access token and gets tokens from either a password or a refresh token. Each request runs
 * synchronously with execute(), and IO failures surface as ConnectionException. Failed responses
 * pass through checkResponse, which throws a ProviderException carrying the parsed error entries
 * and a report built by ResponseErrors. The refresh path instead parses the error body itself so
 * it can detect rejected tokens.
 */
package kds.remote;

import app.functional.Stream;
import app.functional.StringUtils;

import app.auth.AuthToken;

import response.ErrorEntry;
import response.ErrorPayload;

import authapi.AuthApi;

import api.ListResponse;

import retrofit2.Call;
import retrofit2.Response;

import checksum.ProviderGateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.eldevex.common.exception.TokenInvalidException;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.internal.domain.include.PlaceInclude;
import com.eldevex.provider.internal.model.organization.Organization;

import java.io.IOException;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;


public final class ProviderApiClient implements ProviderGateway {
    public final AuthApi api;
    public final String clientId;
    public final String clientSecret;
    public final ResponseErrors responseParser;
    /**
     * Passed to responseParser in the constructor, so all error parsing in this class shares this
     * one instance.
     */
    public final Gson gson = new GsonBuilder().create();
    public final String terminalId;

    public ProviderApiClient(String terminalId, AuthApi api, String clientId, String clientSecret) {
        this.api = api;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.terminalId = terminalId;
        this.responseParser = new ResponseErrors(gson);
    }

    @Override
    public List<Organization> getOrganizations(String token) throws ConnectionException {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("access_token", token);
            // The request asks for size 200 with the INFO and INFO_ADDRESS includes, and only the
            // data list of this single response is returned; no further requests are made.
            params.put("size", "200");
            Call<ListResponse<Organization>> call = api.fetchOrganizations(params,
                Stream.asList(PlaceInclude.INFO, PlaceInclude.INFO_ADDRESS));
                
            Response<ListResponse<Organization>> res = call.execute();
            // Throws for any unsuccessful status, so body() is read only after a success.
            checkResponse(res);
            return res.body().getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public AuthToken fetchAccountWithPassword(String username, String password) throws ProviderException,
            IOException {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("username", username);
            params.put("password", password);
            params.put("client_id", this.clientId);
            params.put("client_secret", this.clientSecret);
            params.put("grant_type", "password");
            params.put("scope", "internal");
            params.put("terminal_id", this.terminalId);

            Call<AuthToken> call = this.api.requestToken(params);
            Response<AuthToken> res = call.execute();
            checkResponse(res);
            if (!res.isSuccessful()) {
                throw new ProviderException(res.message());
            }
            return res.body();

        } catch (IOException e) {
            // A ConnectionException raised inside the try is rethrown as it is rather than being
            // wrapped a second time.
            if (e instanceof ConnectionException) {
                throw e;
            }
            throw ConnectionException.create(e);
        }
    }

    @Override
    @SneakyThrows
    public AuthToken fetchAccount(String refreshToken) throws ProviderException, IOException {
        // Refresh grant: unlike the password path, this method does not call checkResponse and
        // reads the error body itself, so it can tell a rejected token apart from other failures.
        HashMap<String, String> params = new HashMap<>();
        params.put("refresh_token", refreshToken);
        params.put("client_id", this.clientId);
        params.put("client_secret", this.clientSecret);
        params.put("grant_type", "refresh_token");
        params.put("scope", "internal");
        params.put("terminal_id", this.terminalId);

        Call<AuthToken> call = this.api.requestToken(params);
        Response<AuthToken> res = call.execute();
        if (res.isSuccessful()) {
            return res.body();
        }

        if (res.errorBody() != null) {
            // string() consumes the response body, so it is read once here and parsed from the
            // saved text.
            String json = res.errorBody().string();
            ErrorPayload error;
            try {
                error = gson.fromJson(json, ErrorPayload.class);
            } catch (JsonParseException e) {
                throw new ProviderException(res.message());
            }
            if (error == null) {
                throw new ProviderException(res.message());
            }
            // For example, a 401 whose description contains "bad client credentials" in any case
            // becomes TokenInvalidException, while the same text on a 400 falls through to the
            // generic ProviderException; the "Invalid refresh token" check below ignores the
            // status code.
            if (res.code() == 401 && StringUtils.containsIgnoreCase(error.errorDescription(), "Bad client credentials")) {
                throw new TokenInvalidException(0);
            }

            if (StringUtils.containsIgnoreCase(error.errorDescription(), "Invalid refresh token")) {
                throw new TokenInvalidException(0);
            }
        }
        // Reached when the error body is absent or unparseable, or when it matches neither text;
        // the HTTP status message is used instead.
        throw new ProviderException(res.message());
    }

    // Throws a ProviderException carrying the parsed error entries when the call was not successful
    @SneakyThrows
    public void checkResponse(Response<?> apiResponse) {
        Gson respObjConverter = this.responseParser.gson;
        AbstractList<ProviderException.ErrorDetails> internalErrors = new LinkedList<>();
        if (!apiResponse.isSuccessful()) {
            String errorBodyString = "";

            List<ErrorEntry> errorDetails = null;
            if (apiResponse.errorBody() != null) {
                try {
                    // The body is read into a string once because it can be consumed only once,
                    // and both parse attempts below work from this text.
                    errorBodyString = apiResponse.errorBody().string();
                    // First format: a wrapper whose errors list is mapped entry by entry to
                    // ErrorDetails. Any parse or mapping failure is swallowed and leaves
                    // internalErrors as the empty list.
                    api.Response<?> responseWrapper = respObjConverter.fromJson(
                        errorBodyString, api.Response.class);
                    errorDetails = responseWrapper.getErrors();
                    if (errorDetails != null) {
                        internalErrors =
                            Stream.on(responseWrapper.getErrors())
                                    .map(ResponseErrors::toAuthException)
                                    .toList();
                    }
                } catch (Exception ignored) {
                }
                try {
                    // Second format, tried on the same text: an error code plus a description,
                    // added as one entry joined by an underscore. For example, error
                    // "invalid_grant" with description "Bad credentials" gives "invalid_grant_Bad
                    // credentials".
                    ErrorPayload errorPayload = respObjConverter.fromJson(
                        errorBodyString, ErrorPayload.class);
                    if (errorPayload != null && StringUtils.isNotEmpty(errorPayload.error)) {
                        internalErrors.add(new ProviderException.ErrorDetails(errorPayload.error + "_" + errorPayload.errorDescription));
                    }
                } catch (Exception ignored) {
                }
            }
            // The message starts with the raw error body, which is empty if there was none.
            // buildErrorDetails then adds the entry descriptions, the request line, the request
            // body and the status code.
            String errorDetailsStr =
                errorBodyString + "\n" +
                    ResponseErrors.buildErrorDetails(errorDetails, apiResponse);

            ProviderException e = new ProviderException(
                    apiResponse.code(),
                    errorDetailsStr,
                    apiResponse.raw().request().url().toString()
            );
            // Callers read the structured entries from e.errors; the list stays empty when neither
            // format matched.
            e.errors = internalErrors;
            throw e;
        }
    }
}
