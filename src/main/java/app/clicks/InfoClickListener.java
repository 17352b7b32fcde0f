package app.clicks;

import android.view.View;

import bill.ui.BillActionDialog;
import bill.ui.PrintFailedDialog;

import com.eldevex.kds.app.ui.bill.BillListFragment;
import com.eldevex.kds.app.ui.home.HomeActivity;

/**
 * One click listener for several dialog buttons; kind picks the branch and target must be the type
 * that branch casts to. Kinds without a branch do nothing.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public InfoClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // BillActionDialog's cancel button: the current fragment of the HomeActivity host
                // hears onFirstAction, then the dialog closes.
                BillActionDialog dialog = (BillActionDialog) target;
                ((BillActionDialog.BillActionListener) ((HomeActivity) dialog.getActivity())
                        .getCurrentFragment())
                        .onFirstAction(dialog.billUniqueId);
                dialog.dismiss();
                return;
            }
            case 2: {
                // PrintFailedDialog's retry button prints the lines again.
                PrintFailedDialog dialog = (PrintFailedDialog) target;
                BillListFragment billListFragment = ((HomeActivity) dialog.getActivity()).getBillFragment();
                if (billListFragment != null) {
                    billListFragment.billListPresenter.printBillLines(dialog.statusChangeResult, false);
                }
                dialog.dismiss();
                return;
            }
            default:
        }
    }
}
