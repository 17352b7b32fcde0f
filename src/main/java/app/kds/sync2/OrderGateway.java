package app.kds.sync2;

import com.eldevex.kds.domain.model.AuthToken;
import com.eldevex.kds.domain.model.ServerConfig;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import java.io.IOException;
import java.util.ArrayList;

public interface OrderGateway {
  /**
   * Returns a raw ArrayList with no declared element type, so callers must cast.
   */
  ArrayList fetch(String context) throws ConnectionException, ProviderException;

  AuthToken login(ServerConfig config) throws ProviderException, IOException;
}
