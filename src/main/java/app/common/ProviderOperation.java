/*
 * Single-method callback for provider work; callers of execute must handle the disabled-terminal,
 * provider and I/O exceptions it may throw.
 */
package app.common;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.provider.common.exception.ProviderException;

import java.io.IOException;

public interface ProviderOperation {
  void execute() throws TerminalIsDisabledException, ProviderException, IOException;
}
