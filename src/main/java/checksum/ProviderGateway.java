/*
 * Declares provider account calls: a list of organizations for an id, and an AuthToken for a login
 * with or without a password. The token calls declare ProviderException and IOException rather
 * than ConnectionException.
 */
package checksum;

import app.auth.AuthToken;

import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.internal.model.organization.Organization;

import java.io.IOException;
import java.util.List;

public interface ProviderGateway {

    List<Organization> getOrganizations(String id) throws ConnectionException;

    AuthToken fetchAccount(String login) throws ProviderException, IOException;

    AuthToken fetchAccountWithPassword(String login, String password) throws ProviderException, IOException;
}
