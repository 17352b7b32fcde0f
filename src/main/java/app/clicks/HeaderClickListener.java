package app.clicks;

import com.eldevex.kds.app.R;

import android.view.View;
import android.widget.PopupWindow;

import app.ui.widgets.BottomSheetMenu;

import bill.ui.ConfirmDialog;
import bill.ui.ReprintConfirmDialog;

import com.eldevex.kds.app.ui.bill.BillListFragment;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;
import com.eldevex.kds.app.ui.login.dialog.RemoteConnSettingsDialogFragment;
import com.eldevex.kds.app.ui.login.dialog.ServerTypeDialog;

import java.util.Arrays;

/**
 * One click listener for several buttons; kind picks the branch and target must be the type that
 * branch casts to. Kinds without a branch do nothing.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public HeaderClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // ConfirmDialog's cancel button only closes the dialog.
                ((ConfirmDialog) target).dismiss();
                return;
            case 2: {
                // ReprintConfirmDialog's confirm button prints the lines again, then hands the
                // result to the bill list like the cancel button does.
                ReprintConfirmDialog dialog = (ReprintConfirmDialog) target;
                BillListFragment billListFragment = ((HomeActivity) dialog.getActivity()).getBillFragment();
                if (billListFragment != null) {
                    billListFragment.billListPresenter.printBillLines(dialog.statusChangeResult, true);
                    billListFragment.handleBillEvent(dialog.statusChangeResult);
                }
                dialog.dismiss();
                return;
            }
            case 4: {
                // The login screen's settings button: server type, remote connection settings and
                // closing the app.
                final LoginActivity activity = (LoginActivity) target;
                final PopupWindow popupWindow = new PopupWindow(activity);
                BottomSheetMenu menu = new BottomSheetMenu(activity, Arrays.asList(
                        activity.getString(R.string.menu_server_type),
                        activity.getString(R.string.menu_server_settings),
                        activity.getString(R.string.menu_close_application)),
                        new BottomSheetMenu.OnItemSelectedListener() {
                            @Override
                            public boolean onItemSelected(String text) {
                                if (text.equals(activity.getString(R.string.menu_server_type))) {
                                    new ServerTypeDialog(activity, activity.preferenceRepository);
                                    return true;
                                }
                                if (text.equals(activity.getString(R.string.menu_server_settings))) {
                                    // Allows the commit after the activity state is saved; the
                                    // dialog can then be lost on restore instead of throwing.
                                    activity.getFragmentManager().beginTransaction().add(new RemoteConnSettingsDialogFragment(), "tag").commitAllowingStateLoss();
                                    return true;
                                }
                                if (text.equals(activity.getString(R.string.menu_close_application))) {
                                    // Asks for confirmation only when the launcher asked for it;
                                    // otherwise the app closes directly.
                                    if (activity.getSharedPreferences("EldeVexLauncherSupportActivity", 0).getBoolean("ValidateClosingApplication", false)) {
                                        activity.confirmClosing();
                                    } else {
                                        activity.finishAffinity();
                                        System.exit(0);
                                    }
                                    return true;
                                }
                                return false;
                            }
                        });
                menu.setOnDismissListener(new BottomSheetMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(BottomSheetMenu dismissed) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setContentView(menu);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(view);
                return;
            }
            default:
        }
    }
}
