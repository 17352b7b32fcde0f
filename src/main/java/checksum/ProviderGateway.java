package checksum;

import auth.Account;

import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.internal.model.organization.Organization;

import java.io.IOException;
import java.util.List;

/**
 * Provider lookups: organizations by id, and accounts by login with or without a password.
 */
public interface ProviderGateway {

    List<Organization> getOrganizations(String id) throws ConnectionException;

    Account fetchAccount(String login) throws ProviderException, IOException;

    Account fetchAccountWithPassword(String login, String password) throws ProviderException, IOException;
}
