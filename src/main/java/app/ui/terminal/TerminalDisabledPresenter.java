package app.ui.terminal;

import app.kds.sync2.ErrorMessageProvider;
import app.kds.sync2.SessionManager;
import app.kds.sync2.TableState;
import app.kds.ui.BasePresenter;
import app.usecase.SessionUseCase;
import app.usecase.TerminalEnableUseCase;

import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.ui.home.dialog.terminalDisabled.TerminalDisabledDialog;

/**
 * Presenter for TerminalDisabledDialog. Its view and useCaseExecutor come from BasePresenter and
 * are read by the callbacks in this package.
 */
public final class TerminalDisabledPresenter extends BasePresenter<TerminalDisabledDialog> {
  public final SessionUseCase settings;
  public final TerminalEnableUseCase session;
  public final SessionManager loginService;
  public final TableState terminalService;
  /**
   * Field names do not match their types, so go by the type. For example, session holds the
   * TerminalEnableUseCase and settings holds the SessionUseCase.
   */
  public TerminalDisabledPresenter(AppServiceHub appServiceHub,
		  ErrorMessageProvider exceptionMessageConverter,
		  SessionUseCase settings,
		  TerminalEnableUseCase session,
		  SessionManager loginService,
		  TableState terminalService) {
    super(appServiceHub, exceptionMessageConverter);
    this.settings = settings;
    this.session = session;
    this.loginService = loginService;
    this.terminalService = terminalService;
  }

  /**
   * Asks the server to enable this terminal again; TerminalDisabledCallback kind 0 hides the
   * panel or tells that the terminal is still disabled.
   */
  public final void activateTerminal() {
    executeUseCase(this.session, null, new TerminalDisabledCallback(this, 0));
  }

  /**
   * Ends the session; ConnectionCallback kind 0 then opens the login screen.
   */
  public final void logout() {
    executeUseCase(this.settings, new Object(), new ConnectionCallback(this, 0));
  }
}
