package app.kds.sync2;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.domain.model.TerminalInfo;

/**
 * Only save declares a checked exception, and it is TerminalIsDisabledException.
 */
public interface TableState {
  TerminalInfo current();

  TerminalInfo load(boolean force);

  void save(TerminalInfo table) throws TerminalIsDisabledException;
}
