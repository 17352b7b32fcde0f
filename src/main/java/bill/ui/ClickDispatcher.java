/*
 * One OnClickListener that serves many screens. The constructor fixes an action code and a target
 * object; onClick casts the target to the type that code expects and runs that screen's handler.
 * Codes 0 and 1 repeat the confirm and cancel paths of ConfirmDialog and BillCancelDialog. Code 2
 * applies a picked status through a bill presenter, 3 reports a connection state, and 4 to 6
 * forward to static handlers. Code 7 saves the remote server settings, and any other code counts
 * taps on a VenueListActivity. A target that does not match its code fails with ClassCastException
 * at click time, not at construction.
 */
package bill.ui;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.adapter.ItemListAdapter;
import app.kds.order.ApiEnvironment;
import app.kds.order.OrderStatus;
import app.printing.device.DeviceListAdapter;
import app.ui.connectionstate.ConnectionStateDialog;
import app.usecase.BillStatusUpdateUseCase;
import okhttp3.Request;
import simplelist.AbstractSimpleList;

import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.bill.BillActionCallback;
import com.eldevex.kds.app.ui.bill.BillPresenter;
import com.eldevex.kds.app.ui.bill.adapter.StatusAdapter;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;
import com.eldevex.kds.app.ui.login.dialog.RemoteConnSettingsDialogFragment;
import com.eldevex.kds.app.ui.venue.VenueListActivity;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 7 each have their own case, and every other value
     * falls to the VenueListActivity case.
     */
    public final int action;
    /**
     * Held as Object; its runtime type must be the one the action's branch casts to.
     */
    public final Object target;

    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // The host must be a HomeActivity whose current fragment implements ConfirmListener.
            // The fragment is notified before dismiss() runs on the dialog.
            case 0:
                ConfirmDialog confirmDialog = (ConfirmDialog) target;
                ((ConfirmDialog.ConfirmListener) ((HomeActivity) confirmDialog.getActivity())
                        .getCurrentFragment())
                        .onConfirm();
                confirmDialog.dismiss();
                break;
            case 1:
                // Same steps as BillCancelDialog.onCancelClick: onFirstAction gets the dialog's
                // billUniqueId, then the dialog is dismissed.
                BillCancelDialog billCancelDialog = (BillCancelDialog) target;
                ((BillCancelDialog.BillCancelListener) ((HomeActivity) billCancelDialog.getActivity())
                        .getCurrentFragment())
                        .onFirstAction(billCancelDialog.billUniqueId);
                billCancelDialog.dismiss();
                break;
            case 2:
                BillChangeAllBillLineDialogFragment fragment = (BillChangeAllBillLineDialogFragment) target;
                StatusAdapter adapter = fragment.adapter;
                // The clicked row's tag must be an Integer position into adapter.statuses; for
                // example, a tag of 2 picks the third status. A missing tag throws
                // NullPointerException on unboxing.
                int pos = (Integer) view.getTag();
                OrderStatus status = (OrderStatus) adapter.statuses.get(pos);
                BillChangeAllBillLineDialogFragment.DismissListener listener = fragment.listener;
                // A set listener must be a BillPresenter, and the update uses the presenter's own
                // billUniqueId. dismiss() still runs when no listener is set.
                if (listener != null) {
                    BillPresenter presenter = (BillPresenter) listener;
                    presenter.executeUseCaseRx(
                            presenter.billActionUseCase,
                            new BillStatusUpdateUseCase.BillStatusUpdateParam(presenter.billUniqueId, status),
                            new BillActionCallback(presenter, presenter.billUniqueId));
                }
                fragment.dismiss();
                break;
            case 3:
                // Here dismiss() runs before the listener lookup. A null host, or one
                // without ConnectionStateListener, is skipped.
                ConnectionStateDialog connectionStateDialog = (ConnectionStateDialog) target;
                connectionStateDialog.dismiss();
                FragmentActivity activity = connectionStateDialog.getActivity();
                if (activity != null && (activity instanceof ConnectionStateDialog.ConnectionStateListener)) {
                    ((ConnectionStateDialog.ConnectionStateListener) activity).onStateSelected(connectionStateDialog.state);
                    break;
                }
                break;
            case 4:
                // Codes 4 to 6 only cast the target and forward it, with the clicked view, to
                // static handlers on the target's classes.
                FiltersSettingsDialog.onExecutionDateMinusClick(
                        (FiltersSettingsDialog) target, view);
                break;
            case 5:
                DeviceListAdapter.onEditParamsClick((DeviceListAdapter) target, view);
                break;
            case 6:
                // The target is cast to ItemListAdapter, while the handler lives on
                // AbstractSimpleList.
                AbstractSimpleList.onItemClicked((ItemListAdapter) target, view);
                break;
            case 7:
                RemoteConnSettingsDialogFragment dialogFragment =
                        (RemoteConnSettingsDialogFragment) target;
                // Custom server: the address is the prefix at the spinner's selected position
                // followed by the typed name. It is saved only if an OkHttp request can be built
                // for it.
                if (dialogFragment.binding.defaultServerSwitch.isChecked()) {
                    String address =
                            dialogFragment.binding.serverName.getText().toString();
                    // The prefix and the typed name are joined with nothing in between, so any
                    // separator the prefix lacks must be typed by the user.
                    String fullAddress =
                            new StringBuilder()
                                    .append(dialogFragment.serverPrefixes.get(
                                            dialogFragment.binding.serverTypeSpinner
                                                    .getSelectedItemPosition()))
                                    .append(address).toString();
                    try {
                        // Building a request is the only validity check: OkHttp's url throws for a
                        // string it cannot parse as an HTTP or HTTPS URL, and the built request is
                        // discarded.
                        Request.Builder newEntityValidator =
                                new Request.Builder();
                        newEntityValidator.url(fullAddress);
                        newEntityValidator.build();
                    } catch (Exception e) {
                        // On failure a short toast appears and onClick returns, leaving the dialog
                        // open and the settings unchanged.
                        Toast.makeText(
                                        dialogFragment.getActivity(),
                                        2131821601,
                                        0)
                                .show();
                        return;
                    }
                    // Only the URL is set in this branch; the server type keeps whatever value it
                    // already had.
                    dialogFragment.settingsPresenter.setCustomRemoteServerUrl(fullAddress);
                    dialogFragment.dismiss();
                    break;
                } else {
                    // With the switch off, the checked radio button picks the environment. If
                    // neither of the two known buttons is checked, setRemoteServerType receives
                    // null.
                    int checkedRadioButton =
                            dialogFragment.binding.serverTypeRadioGroup.getCheckedRadioButtonId();
                    ApiEnvironment selectedEnv = null;
                    if (checkedRadioButton == R.id.action_app_server) {
                        selectedEnv = ApiEnvironment.APP;
                    } else if (checkedRadioButton == R.id.action_demo_server) {
                        selectedEnv = ApiEnvironment.DEMO;
                    }
                    dialogFragment.settingsPresenter.setRemoteServerType(selectedEnv);
                    // Unlike the custom branch, this branch sets the type and then sets the custom
                    // URL to null.
                    dialogFragment.settingsPresenter.setCustomRemoteServerUrl(null);
                    dialogFragment.dismiss();
                    break;
                }
            default:
                // Counts taps inside a 10-second window that starts at the first tap;
                // lastClickTime is set only when a window starts. Trace: taps at 0, 1, 2, 3 and 4
                // seconds bring clickCount to 5, and a sixth tap before 10 seconds throws the
                // RuntimeException. A tap 10 seconds or more after the window start restarts the
                // count at 1.
                VenueListActivity venueListActivity = (VenueListActivity) target;
                if (venueListActivity.lastClickTime != null) {
                    if (System.currentTimeMillis() - venueListActivity.lastClickTime < 10000) {
                        int clickTimes = venueListActivity.clickCount;
                        if (clickTimes == 5) {
                            throw new RuntimeException("Thread dump");
                        }
                        venueListActivity.clickCount = clickTimes + 1;
                        break;
                    } else {
                        venueListActivity.lastClickTime = System.currentTimeMillis();
                        venueListActivity.clickCount = 1;
                        break;
                    }
                } else {
                    venueListActivity.lastClickTime = System.currentTimeMillis();
                    venueListActivity.clickCount = 1;
                    break;
                }
        }
    }
}
