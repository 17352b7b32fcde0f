/*
 * Declares the calls a terminal makes to the remote side: sending a call for an employee at a
 * terminal, syncing employee activities, and sending a printer, a notification and preparation
 * statuses, either one at a time or as a list. It also declares installing, reinstalling and
 * fetching the terminal. Those three terminal calls return a TerminalInfo; every other call
 * returns nothing.
 */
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
 * Every call except sendPrinter declares ConnectionException. The terminal install, reinstall and
 * fetch also declare ProviderException.
 */
public interface RemoteApi {
  void sendCall(String employeeUid, String terminalUid) throws ConnectionException;

  void syncEmployeeActivities(List<EmployeeActivity> activities) throws ConnectionException;

  void sendPrinter(Printer printer);

  void sendNotification(Notification notification) throws ConnectionException;

  void sendPreparationStatus(StatusPreparation status) throws ConnectionException;

  void sendPreparationStatuses(List<StatusPreparation> statuses) throws ConnectionException;

  TerminalInfo installTerminal(TerminalInfo terminalInfo) throws ConnectionException, ProviderException;

  TerminalInfo reinstallTerminal(TerminalInfo terminalInfo) throws ConnectionException, ProviderException;

  /**
   * Looks the terminal up by its id string alone, whereas install and reinstall send a whole
   * TerminalInfo.
   */
  TerminalInfo fetchTerminal(String terminalId) throws ConnectionException, ProviderException;
}
