package app.kds.sync2;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.domain.model.TerminalInfo;

/**
 * Only saveTerminalInfo declares a checked exception, and it is TerminalIsDisabledException.
 */
public interface TableState {
  TerminalInfo createTerminalInfo(boolean includeSyncParams);

  TerminalInfo getTerminal();

  void saveTerminalInfo(TerminalInfo terminalInfo) throws TerminalIsDisabledException;
}
