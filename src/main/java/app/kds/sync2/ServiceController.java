package app.kds.sync2;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import settings.ImportSource;

public interface ServiceController {
  boolean supports(ImportSource source);

  boolean isRunning();

  void resetSyncDates();

  /**
   * Only syncAll declares checked exceptions. Start and stop report no failure to the caller.
   */
  void syncAll(boolean force)
      throws TerminalIsDisabledException,
          BillBlockTooLongException,
          ConnectionException,
          ProviderException;

  void start();

  void stop();
}
