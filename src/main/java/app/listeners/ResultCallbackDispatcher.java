/*
 * Routes one use-case callback to one of three screens chosen by kind: 0 for settings, 1 for a
 * device search screen that receives a Printer, and any other value for the bill list. Each
 * callback casts the untyped view argument to that kind's screen, and target to the matching
 * presenter where one is needed, so a mismatched kind throws ClassCastException. onProgress shows
 * a message first; then onSuccess or onError restores the activity through setupViews or reports
 * the result.
 */
package app.listeners;

import com.eldevex.kds.app.R;

import androidx.fragment.app.Fragment;

import app.core.ResultCallback;
import app.kds.ui.BaseActivity;
import app.kds.ui.BasePresenter;
import app.printing.device.DevicePresenter;
import app.printing.device.DeviceSearchScreen;
import com.eldevex.kds.app.ui.bill.BillListFragment;
import com.eldevex.kds.app.ui.bill.BillPresenter;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.domain.model.device.Printer;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCallbackDispatcher extends ResultCallback {
    public final BasePresenter target;
    public final int kind;

    /**
     * Arguments come as target then kind, the reverse of the listener classes here that take kind
     * first.
     */
    public ResultCallbackDispatcher(BasePresenter target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result, Object view) {
        switch (kind) {
            case 0: {
                Boolean flagResult = (Boolean) result;
                Object view1 = view;
                SettingsFragment fragment = (SettingsFragment) view1;
                SettingsPresenter p = (SettingsPresenter) target;
                // The server sync update runs before the views are reset and the toast is shown.
                // The toast text is read through the presenter's view, which must also be a
                // SettingsFragment or the cast throws.
                p.updateRemoteServerSync();
                ((BaseActivity) fragment.getActivity()).setupViews();
                ((HomeActivity) fragment.getActivity()).showToast2(((SettingsFragment) p.view).getString(R.string.settings_saved));
                return;
            }
            case 1: {
                Printer printer = (Printer) result;
                Object view2 = view;
                DeviceSearchScreen screen = (DeviceSearchScreen) view2;
                // A null printer throws here, before the screen check below.
                Intrinsics.checkNotNullParameter(printer, "result");
                // A null screen skips the call, so the saved printer goes nowhere and no error is
                // raised.
                if (screen != null) {
                    screen.onPrinterSaved(printer);
                }
                return;
            }
            default: {
                Boolean flagResult = (Boolean) result;
                Object view3 = view;
                // For the bill list, success only resets the activity's views; no message is
                // shown.
                BillListFragment fragment = (BillListFragment) view3;
                ((BaseActivity) fragment.getActivity()).setupViews();
            }
        }
    }

    @Override
    public void onError(Object view, Throwable e) {
        switch (kind) {
            case 0: {
                Object object = view;
                // The sync step is skipped on error, and the toast shows e.getMessage() directly
                // rather than the executor's mapped text that the other kinds use.
                SettingsFragment fragment = (SettingsFragment) object;
                ((BaseActivity) fragment.getActivity()).setupViews();
                ((HomeActivity) fragment.getActivity()).showToast2(e.getMessage());
                return;
            }
            case 1: {
                Object view1 = view;
                DeviceSearchScreen screen = (DeviceSearchScreen) view1;
                // Each call has its own null check; progress is hidden before the error text is
                // shown.
                if (screen != null) {
                    screen.hideProgress();
                }
                if (screen != null) {
                    // Casts target to DevicePresenter, so kind 1 needs that presenter type; its
                    // useCaseExecutor turns the throwable into display text.
                    screen.showToastIfNotEmpty(((DevicePresenter) target).useCaseExecutor.getErrorMessage(e));
                }
                return;
            }
            default: {
                Object view2 = view;
                BillListFragment fragment = (BillListFragment) view2;
                // The bill list shows the mapped error before resetting the views, the opposite
                // order from kind 0.
                fragment.showToastIfNotEmpty(((BillPresenter) target).useCaseExecutor.getErrorMessage(e));
                ((BaseActivity) fragment.getActivity()).setupViews();
            }
        }
    }

    @Override
    public void onProgress(Object view) {
        switch (kind) {
            case 0: {
                // The message comes from the presenter's view, not from the fragment argument;
                // that view must be a SettingsFragment or the cast throws.
                Fragment fragment = (SettingsFragment) view;
                String message = ((SettingsFragment) ((SettingsPresenter) target).view).getString(R.string.settings_saving);
                ((BaseActivity) fragment.getActivity()).showMessage(message);
                return;
            }
            case 1: {
                Object view1 = view;
                DeviceSearchScreen screen = (DeviceSearchScreen) view1;
                if (screen != null) {
                    // Among these callbacks only onError hides this progress; onSuccess passes the
                    // printer on without calling hideProgress.
                    screen.showProgress("Zapisywanie urządzeń");
                }
                return;
            }
            default: {
                Fragment fragment = (BillListFragment) view;
                // The bill list shows a generic wait message from its own string resources.
                String message = fragment.getString(R.string.progress_please_wait);
                ((BaseActivity) fragment.getActivity()).showMessage(message);
            }
        }
    }
}
