package app.provider.client;

import app.kds.sync2.TerminalSettings;
import app.provider.api.ReceiptProvider;
import auth.TokenRequest;
import auth.TokenResponse;
import authapi.AuthApi;

import com.google.gson.Gson;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

/**
 * The V1 auth client: login with user name and password, then the organization list for the
 * token the login returned. A call that does not reach the server is a ConnectionException; an
 * answer other than 2xx is a ProviderException with the HTTP code.
 */
public final class AuthService implements ReceiptProvider {
    public final TerminalSettings settings;
    public final AuthApi authApi;
    public final Gson gson;

    public AuthService(TerminalSettings settings, AuthApi authApi, Gson gson) {
        this.settings = settings;
        this.authApi = authApi;
        this.gson = gson;
    }

    /**
     * The organizations the token's user may log in to.
     */
    @Override
    public ArrayList fetchItems(String appKey) throws ConnectionException, ProviderException {
        Response<?> response;
        try {
            response = authApi.getOrganizationList("Bearer " + appKey).execute();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
        if (!response.isSuccessful() || response.body() == null) {
            throw new ProviderException(response.message(), response.code());
        }
        return new ArrayList<>((java.util.List<?>) response.body());
    }

    /**
     * Nothing fetches a stored token by key on the V1 server.
     */
    @Override
    public TokenResponse fetchReceipt(String appKey) throws ProviderException, IOException {
        throw new ProviderException("not supported", 404);
    }

    /**
     * Logs in; the answer carries the access token.
     */
    @Override
    public TokenResponse sendReceipt(TokenRequest request) throws ProviderException, IOException {
        Response<TokenResponse> response = authApi.login(request).execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new ProviderException(response.message(), response.code());
        }
        return response.body();
    }
}
