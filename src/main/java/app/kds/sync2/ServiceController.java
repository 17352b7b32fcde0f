package app.kds.sync2;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import config.ImportSource;

public interface ServiceController {
  boolean accepts(ImportSource source);

  boolean isActive();

  void reset();

  /**
   * Only restart declares checked exceptions. Start and stop report no failure to the caller.
   */
  void restart(boolean force)
      throws TerminalIsDisabledException,
          BillBlockTooLongException,
          ConnectionException,
          ProviderException;

  void start();

  void stop();
}
