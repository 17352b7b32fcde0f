/*
 * Handles use case results for three presenters, picked by kind: 0 the terminal-disabled dialog, 1
 * the home screen's database export, and any other value the wrong-config screen. Each override
 * casts target and its view to the types for that kind, so a kind that does not match the target
 * fails on the cast.
 */
package app.ui.terminal;

import com.eldevex.kds.app.R;

import app.core.PassThroughCallback;
import app.kds.ui.BasePresenter;
import app.ui.connectionstate.UploadFileDialog;
import wrongconfig.WrongConfigPresenter;

import android.view.View;
import android.widget.Toast;

import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.home.HomePresenter;
import com.eldevex.kds.app.ui.home.dialog.terminalDisabled.TerminalDisabledDialog;
import com.eldevex.kds.app.ui.wrongConfig.KDSWrongConfigActivity;
import com.eldevex.kds.domain.model.FileEntry;

public final class TerminalDisabledCallback extends PassThroughCallback {
  /**
   * 0, 1 or any other value; in every override it picks the branch and the type target is cast to.
   */
  public final int kind;
  public final BasePresenter target;
  public TerminalDisabledCallback(BasePresenter target, int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onError(Throwable throwable) {
    switch (this.kind) {
      case 0:
        TerminalDisabledPresenter presenter = (TerminalDisabledPresenter) this.target;
        View view = (TerminalDisabledDialog) presenter.view;
        String message = presenter.useCaseExecutor.getErrorMessage(throwable);
        Toast toast = Toast.makeText(view.getContext(), message, 1);
        toast.show();
        break;
      case 1:
        // The activity is used before its null check, so it must be attached when kind 1 fails;
        // the message toast is then shown through it.
        HomePresenter homePresenter = (HomePresenter) this.target;
        ((HomeActivity) homePresenter.view).hideProgressAndUnlockDrawer();
        HomeActivity activity = (HomeActivity) homePresenter.view;
        if (activity != null) {
          activity.showToast2(throwable.getMessage());
        }

        break;
      default:
        WrongConfigPresenter wrongConfigPresenter = (WrongConfigPresenter) this.target;
        ((KDSWrongConfigActivity) wrongConfigPresenter.view).showMessage(throwable.getMessage());
    }
  }

  @Override
  public final void onNext(Object t) {
    switch (this.kind) {
      case 0:
        // True hides the dialog's view, while false keeps it and shows the still-disabled toast;
        // both steps are skipped when the view is null.
        Boolean enabled = (Boolean) t;
        View view = (TerminalDisabledDialog) ((TerminalDisabledPresenter) this.target).view;
        if (enabled) {
          if (view != null) {
            view.setVisibility(8);
          }
        } else if (view != null) {
          String message = view.getContext().getString(R.string.terminal_still_disabled);
          Toast toast = Toast.makeText(view.getContext(), message, 1);
          toast.show();
        }
        break;
      case 1:
        // Kind 1 receives the exported FileEntry, hides the progress and offers the file in an
        // UploadFileDialog shown under the tag "UploadFileDialog".
        FileEntry file = (FileEntry) t;
        HomePresenter homePresenter = (HomePresenter) this.target;
        ((HomeActivity) homePresenter.view).hideProgressAndUnlockDrawer();
        HomeActivity homeActivity = (HomeActivity) homePresenter.view;
        UploadFileDialog uploadFileDialog = new UploadFileDialog();
        uploadFileDialog.setUploadFile(file);
        uploadFileDialog.show(homeActivity.getSupportFragmentManager(), "UploadFileDialog");
        break;
      default:
        // The Boolean is cast but not read, so any value leads to navigateToLogin.
        Boolean result = (Boolean) t;
        ((KDSWrongConfigActivity) ((WrongConfigPresenter) this.target).view).navigateToLogin();
    }
  }

  @Override
  public void onComplete() {
    // Kind 1 shows the database-export progress and locks the drawer, which needs the activity
    // attached; other kinds do nothing.
    switch (this.kind) {
      case 1:
        HomePresenter homePresenter = (HomePresenter) this.target;
        HomeActivity activity = (HomeActivity) homePresenter.view;
        activity.showProgressAndLockDrawer(activity.getString(R.string.progress_exporting_database));
        break;
      default:
    }
  }
}
