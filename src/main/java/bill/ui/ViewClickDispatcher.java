/*
 * Another click listener switched on a code: the action chosen at construction picks the type that
 * target is cast to and the handler that runs. Codes 0 and 1 repeat BillActionDialog's confirm and
 * ReprintConfirmDialog's cancel. Codes 2 to 4 and 6 to 10 forward to static handlers, and 5 hides
 * the login form and logs through the presenter. Any other code moves VenueListActivity to the
 * organization stored in the clicked view's tag. Each branch returns right after its work, so no
 * case falls through.
 */
package bill.ui;

import android.view.View;

import app.printing.device.BooleanParamView;
import app.printing.device.DeviceSearchScreen;
import app.networkanalysis.NetworkAnalysisDialog;
import app.ui.connectionstate.PickEmployeeDialog;
import fragment.LoginFragment;
import venue.VenueListPresenter;

import com.eldevex.kds.app.ui.bill.BillListFragment;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;
import com.eldevex.kds.app.ui.home.dialog.terminalDisabled.TerminalDisabledDialog;
import com.eldevex.kds.app.ui.settings.view.OrderChangeNotificationSoundView;
import com.eldevex.kds.app.ui.venue.VenueListActivity;
import com.eldevex.kds.domain.model.OrganizationConfig;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 10 each have a case; every other value is treated as the VenueListActivity
     * click.
     */
    public final int action;
    /**
     * Held as Object; its runtime type must match the cast in the branch its action selects.
     */
    public final Object target;

    public ViewClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Same steps as BillActionDialog.onConfirmClick: the current fragment's
                // onSecondAction gets billUniqueId, then the dialog is dismissed.
                BillActionDialog dialog = (BillActionDialog) target;
                ((BillActionDialog.BillActionListener) ((HomeActivity) dialog.getActivity())
                        .getCurrentFragment())
                        .onSecondAction(dialog.billUniqueId);
                dialog.dismiss();
                return;
            case 1:
                // ReprintConfirmDialog's cancel ("Nie") button still hands statusChangeResult to
                // the bill list. A missing bill fragment is skipped, but dismiss() still
                // runs.
                ReprintConfirmDialog reprintConfirmDialog = (ReprintConfirmDialog) target;
                BillListFragment billListFragment =
                        ((HomeActivity) reprintConfirmDialog.getActivity()).getBillFragment();
                if (billListFragment != null) {
                    billListFragment.handleBillEvent(
                            reprintConfirmDialog.statusChangeResult);
                }
                reprintConfirmDialog.dismiss();
                return;
            case 2:
                // Codes 2 to 4 and 6 to 10 only cast the target and pass it, with the view, to a
                // static handler on its class.
                PickEmployeeDialog.handleCancelClick((PickEmployeeDialog) target, view);
                return;
            case 3:
                FiltersSettingsDialog.onBackgroundClick((FiltersSettingsDialog) target, view);
                return;
            case 4:
                TerminalDisabledDialog.onActivateClick(
                        (TerminalDisabledDialog) target, view);
                return;
            case 5:
                LoginFragment loginScreen = (LoginFragment) target;
                // 8 is View.GONE, so the form is hidden and takes no layout space.
                loginScreen.binding.loginForm.setVisibility(8);
                loginScreen.presenter.log("m", "m", "");
                return;
            case 6:
                NetworkAnalysisDialog.dismissDialog(
                        (NetworkAnalysisDialog) target, view);
                return;
            case 7:
                BooleanParamView.toggleSwitch((BooleanParamView) target, view);
                return;
            case 8:
                DeviceSearchScreen.onSearchClick((DeviceSearchScreen) target, view);
                return;
            case 9:
                OrderChangeNotificationSoundView.onUserRadioClick(
                        (OrderChangeNotificationSoundView) target, view);
                return;
            case 10:
                BillLineHolder.onTagClick((BillLineHolder) target, view);
                return;
            default:
                VenueListActivity activity = (VenueListActivity) target;
                int i = VenueListActivity.flags;
                // Progress is shown on every click, even when the tag is null and nothing else
                // happens.
                activity.showProgress();
                if (view.getTag() != null) {
                    activity.binding.venueViewPager.setVisibility(8);
                    activity.binding.venueTabContainer.setVisibility(8);
                    VenueListPresenter venueListPresenter = activity.venueListPresenter;
                    // The tag must be an OrganizationConfig; a tag of any other type throws
                    // ClassCastException.
                    OrganizationConfig organizationConfig =
                            (OrganizationConfig) view.getTag();
                    // The presenter shows progress on its own view, saves the chosen organization
                    // through logout.saveLogin, and then reloads venues with false.
                    venueListPresenter.view.showProgress();
                    venueListPresenter.logout.saveLogin(organizationConfig);
                    venueListPresenter.loadVenues(false);
                    return;
                }
                return;
        }
    }
}
