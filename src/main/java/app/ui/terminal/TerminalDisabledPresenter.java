package app.ui.terminal;

import com.eldevex.kds.app.R;

import app.core.PassThroughCallback;
import app.kds.sync2.ErrorMessageProvider;
import app.kds.sync2.SessionManager;
import app.kds.sync2.TableState;
import app.kds.ui.BasePresenter;
import app.usecase.SessionUseCase;
import app.usecase.TerminalEnableUseCase;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.ui.home.dialog.terminalDisabled.TerminalDisabledDialog;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;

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
   * Asks the server to enable this terminal again; the callback hides the
   * panel or tells that the terminal is still disabled.
   */
  public final void activateTerminal() {
    executeUseCase(this.session, null, new PassThroughCallback() {
      @Override
      public void onError(Throwable throwable) {
        showError(throwable);
      }

      @Override
      public void onNext(Object t) {
        // t must be a non-null Boolean. True hides the dialog; false leaves it shown and shows a
        // toast.
        Boolean enabled = (Boolean) t;
        View view = (TerminalDisabledDialog) TerminalDisabledPresenter.this.view;
        if (enabled) {
          if (view != null) {
            view.setVisibility(8);
          }
        } else if (view != null) {
          Toast.makeText(view.getContext(), view.getContext().getString(R.string.terminal_still_disabled), 1).show();
        }
      }
    });
  }

  /**
   * Shows why a use case failed. The dialog must still be attached here, because its context is
   * read without a null check.
   */
  private void showError(Throwable throwable) {
    View view = (TerminalDisabledDialog) this.view;
    Toast.makeText(view.getContext(), this.useCaseExecutor.getErrorMessage(throwable), 1).show();
  }

  /**
   * Ends the session; the callback then opens the login screen.
   */
  public final void logout() {
    executeUseCase(this.settings, new Object(), new PassThroughCallback() {
      @Override
      public void onError(Throwable throwable) {
        showError(throwable);
      }

      @Override
      public void onNext(Object t) {
        // Ends the session, then opens the login screen from the dialog's context, whatever the
        // result is.
        loginService.logout();
        TerminalDisabledDialog terminalDisabledDialog = (TerminalDisabledDialog) TerminalDisabledPresenter.this.view;
        Intent intent = new Intent(terminalDisabledDialog.getContext(), LoginActivity.class);
        intent.addFlags(67108864);
        intent.addFlags(65536);
        terminalDisabledDialog.getContext().startActivity(intent);
      }
    });
  }
}
