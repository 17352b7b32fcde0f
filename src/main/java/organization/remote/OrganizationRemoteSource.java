/*
 * Serves the OrderGateway interface through a ReceiptProvider: it lists a user's organizations and
 * fetches an auth token for a server config. Each call goes straight to the provider, and provider
 * exceptions pass through unchanged.
 */
package organization.remote;

import app.kds.sync2.OrderGateway;

import app.functional.Stream;

import app.provider.api.ReceiptProvider;
import auth.TokenRequest;
import auth.TokenResponse;
import com.eldevex.kds.domain.model.AuthToken;
import com.eldevex.kds.domain.model.OrganizationConfig;
import com.eldevex.kds.domain.model.ServerConfig;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import java.io.IOException;
import java.util.ArrayList;

import organizations.OrganizationResponse;

public final class OrganizationRemoteSource implements OrderGateway {
    public final ReceiptProvider api;

    public OrganizationRemoteSource(ReceiptProvider provider) {
        api = provider;
    }

    // Maps an organization returned by the API to the domain model.
    public static OrganizationConfig toOrganization(OrganizationResponse response) {
        // The third constructor argument is always null here; only the id, name and server address
        // are copied from the response.
        return new OrganizationConfig(response.id, response.name, null, response.serverAddress);
    }

    @Override public final ArrayList getOrganizations(String userId) throws ConnectionException, ProviderException {
        // Each response is mapped through toOrganization in order, so the returned raw ArrayList
        // holds OrganizationConfig elements.
        return Stream.on((java.util.List<OrganizationResponse>) api.fetchItems(userId)).map(OrganizationRemoteSource::toOrganization).toList();
    }

    @Override public final AuthToken fetchResult(ServerConfig serverConfig) throws ProviderException, IOException {
        // The server URL, name and API key go into the token request in that order. The response's
        // access token, refresh token and token type then fill the AuthToken.
        TokenRequest request = new TokenRequest(serverConfig.serverUrl, serverConfig.serverName, serverConfig.apiKey);
        TokenResponse response = api.sendReceipt(request);
        return new AuthToken(response.accessToken, response.refreshToken, response.tokenType);
    }
}
