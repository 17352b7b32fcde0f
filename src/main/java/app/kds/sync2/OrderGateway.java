/*
 * Declares two remote calls: one lists organizations for a user id as a raw ArrayList whose
 * elements callers must cast, and one fetches an AuthToken for a server configuration.
 */
package app.kds.sync2;

import com.eldevex.kds.domain.model.AuthToken;
import com.eldevex.kds.domain.model.ServerConfig;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import java.io.IOException;
import java.util.ArrayList;

public interface OrderGateway {
  ArrayList getOrganizations(String userId) throws ConnectionException, ProviderException;

  AuthToken fetchResult(ServerConfig serverConfig) throws ProviderException, IOException;
}

