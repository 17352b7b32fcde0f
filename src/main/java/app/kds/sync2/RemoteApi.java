package app.kds.sync2;

import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.TerminalInfo;
import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.device.Printer;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import java.util.List;

/**
 * Every call except reportPrinter declares ConnectionException. Only fetchTerminal also declares
 * ProviderException.
 */
public interface RemoteApi {
  void register(String login, String password) throws ConnectionException;

  /**
   * Declares no checked exception, so any failure reaches the caller unchecked.
   */
  void reportPrinter(Printer printer);

  void sendActivities(List<EmployeeActivity> activities) throws ConnectionException;

  void sendNotification(Notification status) throws ConnectionException;

  void sendStatus(StatusPreparation status) throws ConnectionException;

  void sendStatuses(List<StatusPreparation> status) throws ConnectionException;

  TerminalInfo fetchTerminal(TerminalInfo term) throws ConnectionException, ProviderException;

  TerminalInfo updateTerminal(TerminalInfo term) throws ConnectionException;

  TerminalInfo getTerminal(String tableName) throws ConnectionException;
}
