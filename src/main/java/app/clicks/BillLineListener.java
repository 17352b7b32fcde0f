package app.clicks;

import android.view.View;

import bill.ui.BillCancelDialog;
import bill.ui.PrintFailedDialog;

import com.eldevex.kds.app.ui.bill.BillListFragment;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.login.dialog.RemoteConnSettingsDialogFragment;
import com.eldevex.kds.app.ui.venue.VenueListActivity;

/**
 * One click listener for several buttons; kind picks the branch and target must be the type that
 * branch casts to.
 */
public final class BillLineListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BillLineListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // BillCancelDialog's confirm button: the current fragment of the HomeActivity host
                // hears onSecondAction2, then the dialog closes.
                BillCancelDialog dialog = (BillCancelDialog) target;
                ((BillCancelDialog.BillCancelListener) ((HomeActivity) dialog.getActivity())
                        .getCurrentFragment())
                        .onSecondAction2(dialog.billUniqueId);
                dialog.dismiss();
                return;
            }
            case 2: {
                // PrintFailedDialog's close button: the status change stands without a printout,
                // so the bill list still gets the result.
                PrintFailedDialog dialog = (PrintFailedDialog) target;
                BillListFragment billListFragment = ((HomeActivity) dialog.getActivity()).getBillFragment();
                if (billListFragment != null) {
                    billListFragment.handleBillEvent(dialog.statusChangeResult);
                }
                dialog.dismiss();
                return;
            }
            case 10:
                // The remote connection settings dialog's cancel button.
                ((RemoteConnSettingsDialogFragment) target).dismiss();
                return;
            default:
                // The venue list's back button behaves like the Back key.
                ((VenueListActivity) target).onBackPressed();
        }
    }
}
