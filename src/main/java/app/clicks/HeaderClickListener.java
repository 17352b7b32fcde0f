package app.clicks;

import android.view.View;
import android.widget.PopupWindow;

import app.core.MultiCallback;
import app.ui.widgets.BottomSheetMenu;

import bill.ui.ConfirmDialog;
import bill.ui.ReprintConfirmDialog;

import com.eldevex.kds.app.ui.bill.BillListFragment;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;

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
                // closing the app; MultiCallback handles the choice.
                LoginActivity activity = (LoginActivity) target;
                final PopupWindow popupWindow = new PopupWindow(activity);
                BottomSheetMenu menu = new BottomSheetMenu(activity, Arrays.asList(
                        activity.getString(2131821859),
                        activity.getString(2131821856),
                        activity.getString(2131820601)),
                        new MultiCallback(0, activity));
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
