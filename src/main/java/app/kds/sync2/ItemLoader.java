package app.kds.sync2;

import com.eldevex.kds.domain.model.ClientType;
import com.eldevex.kds.domain.model.VersionChannel;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import java.util.ArrayList;
import java.util.List;

public interface ItemLoader {
      /**
       * Returns a raw ArrayList of the versions found, so callers cast the elements.
       */
      ArrayList load(String appVersion, ClientType clientType, List<VersionChannel> channels)
          throws ConnectionException, ProviderException;
}
