/*
 * Reacts to a use case's error, result and completion for one of two presenters, chosen by kind: 0
 * means the target is a TerminalDisabledPresenter, and any other value means a DevicePresenter.
 * Each override branches on kind and casts target and its view to the matching screen type, so a
 * kind that does not fit the target fails on the cast.
 */
package app.ui.terminal;

import app.core.PassThroughCallback;
import app.kds.ui.BasePresenter;
import app.printing.device.DevicePresenter;
import app.printing.device.DeviceSearchScreen;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eldevex.kds.app.ui.home.dialog.terminalDisabled.TerminalDisabledDialog;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;

public final class ConnectionCallback extends PassThroughCallback {
  /**
   * Picks the branch in every override, and with it the type that target is cast to.
   */
  public final int kind;
  public final BasePresenter target;
  public ConnectionCallback(BasePresenter target, int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onError(Throwable throwable) {
    // Kind 0 shows the executor's error text as a toast built from the dialog's context, which is
    // read without a null check. Other kinds hide the progress and show the failure toast with
    // that text.
    switch (this.kind) {
      case 0:
        TerminalDisabledPresenter presenter = (TerminalDisabledPresenter) this.target;
        View view = (TerminalDisabledDialog) presenter.view;
        String message = presenter.useCaseExecutor.getErrorMessage(throwable);
        Toast toast = Toast.makeText(view.getContext(), message, 1);
        toast.show();
        break;
      default:
        DevicePresenter devicePresenter = (DevicePresenter) this.target;
        DeviceSearchScreen screen = (DeviceSearchScreen) devicePresenter.view;
        // The device screen may be detached, so the view is null-checked before each use.
        if (screen != null) {
          screen.hideProgress();
        }

        DeviceSearchScreen screen2 = (DeviceSearchScreen) devicePresenter.view;
        if (screen2 != null) {
          screen2.showToastIfNotEmpty("Połączenie nieudane (" + devicePresenter.useCaseExecutor.getErrorMessage(throwable) + ")");
        }

    }
  }

  @Override
  public final void onNext(Object t) {
    switch (this.kind) {
      case 0:
        // The Boolean is cast but not read, so any result opens the login screen with two intent
        // flags.
        Boolean result = (Boolean) t;
        TerminalDisabledDialog terminalDisabledDialog = (TerminalDisabledDialog) ((TerminalDisabledPresenter) this.target).view;
        Intent intent = new Intent(terminalDisabledDialog.getContext(), LoginActivity.class);
        intent.addFlags(67108864);
        intent.addFlags(65536);
        terminalDisabledDialog.getContext().startActivity(intent);
        break;
      default:
        Boolean connected = (Boolean) t;
        DevicePresenter devicePresenter = (DevicePresenter) this.target;
        DeviceSearchScreen screen = (DeviceSearchScreen) devicePresenter.view;
        if (screen != null) {
          screen.hideProgress();
        }

        if (connected) {
          DeviceSearchScreen screen2 = (DeviceSearchScreen) devicePresenter.view;
          if (screen2 != null) {
            screen2.showToastIfNotEmpty("Połączenie OK");
          }
        } else {
          DeviceSearchScreen screen2 = (DeviceSearchScreen) devicePresenter.view;
          if (screen2 != null) {
            screen2.showToastIfNotEmpty("Połączenie nieudane");
          }
        }
    }
  }

  @Override
  public void onComplete() {
    // Only kind 1 shows the progress text; every other kind does nothing here.
    switch (this.kind) {
      case 1:
        DeviceSearchScreen screen = (DeviceSearchScreen) ((DevicePresenter) this.target).view;
        if (screen != null) {
          screen.showProgress("Sprawdzanie połączenia");
        }
        break;
      default:
    }
  }
}
