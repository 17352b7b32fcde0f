package app.kds.sync2;

import com.eldevex.kds.domain.model.ItemFilter;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import java.util.ArrayList;
import java.util.List;

public interface ItemLoader {
      /**
       * Takes a raw List of ids and returns a raw ArrayList, so callers cast the elements.
       */
      ArrayList load(String token, ItemFilter filter, List ids)
          throws ConnectionException, ProviderException;
}
