package auth;

import app.functional.Stream;
import app.kds.sync2.OrderGateway;

import checksum.ProviderGateway;

import com.eldevex.kds.domain.model.AuthToken;
import com.eldevex.kds.domain.model.OrganizationConfig;
import com.eldevex.kds.domain.model.ServerConfig;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.internal.model.organization.Organization;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The V2 auth source: logs the account in and lists its organizations through the V2 auth
 * gateway.
 */
public final class CustomAuth implements OrderGateway {
    public final ProviderGateway gateway;

    public CustomAuth(ProviderGateway gateway) {
        this.gateway = gateway;
    }

    public static OrganizationConfig forOrganization(Organization organization) {
        return new OrganizationConfig(organization.getOrganizationId(), organization.getName(), organization.getTimezone(), null);
    }

    @Override
    public ArrayList getOrganizations(String context) throws ConnectionException, ProviderException {
        return Stream.on(gateway.getOrganizations(context)).map(CustomAuth::forOrganization).toList();
    }

    @Override
    public AuthToken fetchResult(ServerConfig config) throws ProviderException, IOException {
        app.auth.AuthToken account = gateway.fetchAccountWithPassword(config.serverUrl, config.serverName);
        return new AuthToken(account.getAccessToken(), account.getRefreshToken(), account.getTokenType());
    }
}
