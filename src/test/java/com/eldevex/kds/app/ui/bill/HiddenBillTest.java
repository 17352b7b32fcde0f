package com.eldevex.kds.app.ui.bill;

import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.kds.order.BillClosingType;
import app.kds.order.OrderStatus;
import bill.ui.BillCancelDialog;
import bill.ui.BillChangeAllBillLineDialogFragment;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.bill.view.bill.BillAllHideItemViewHolder;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineItemViewHolder;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.viewModel.BillViewModel;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kds.di.DaggerAppComponent;
import server.KdsStubServer;
import settings.SettingKey;

/**
 * Bills hidden on the last status: the closing type picked in the settings panel is stored and the
 * bill list then shows a bill whose lines all reached the last status as its all-hide row, from
 * which the user reopens it.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenBillTest {

    private KdsStubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
        home = home();
        await(() -> home.getBillFragment().billListAdapter.getItemCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aBillOnTheLastStatusShowsItsAllHideRowWhichReopensIt() throws Exception {
        AppFlow.settings(home).bindingSetting5.autoHideLastStatusClosingBill.performClick();
        assertEquals(BillClosingType.AUTO_HIDE_LAST_STATUSES, home.settingStorage.getEnumSetting(BillClosingType.class, SettingKey.BILL_CLOSING_TYPE));
        home.getBinding().drawerBillListViewContainer.performClick();

        // Every line of order-1 to the last status, through the change-all dialog of a line's long press.
        await(() -> row(BillLineItemViewHolder.class) != null);
        row(BillLineItemViewHolder.class).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        BillChangeAllBillLineDialogFragment dialog = (BillChangeAllBillLineDialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("StatusPreparationPickDialog");
        dialog.binding.statusList.getChildAt(dialog.adapter.statuses.indexOf(OrderStatus.PACKED)).performClick();

        await(() -> row(BillAllHideItemViewHolder.class) != null && home.getBillFragment().billListAdapter.selectedIds.isEmpty());
        BillAllHideItemViewHolder allHide = (BillAllHideItemViewHolder) row(BillAllHideItemViewHolder.class);
        assertEquals(home.getString(R.string.bill_all_order_are_on_last_status), allHide.binding.textLabel.getText().toString());

        allHide.itemView.performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("OpenBillDialog_order-1") != null);
        ((BillCancelDialog) home.getSupportFragmentManager().findFragmentByTag("OpenBillDialog_order-1")).binding.confirmButton.performClick();
        await(() -> row(BillLineItemViewHolder.class) != null && row(BillAllHideItemViewHolder.class) == null);
        Bill bill = ((DaggerAppComponent.AppComponentImpl) GoPOSKDSApplication.get().getConnectivityComponent()).billDaoProvider.get().findByUid("order-1");
        assertEquals(false, bill.isMovedToClosedBills());
        assertEquals(true, bill.isReopenByUser());
    }

    /** The first row of the holder type on order-1's card, or null. */
    private RecyclerView.ViewHolder row(Class<?> holderType) {
        BillListFragment bills = home.getBillFragment();
        RecyclerView cards = bills.binding.billList.binding.itemRecyclerView;
        for (int i = 0; i < bills.billListAdapter.getBills().size(); i++) {
            BillViewModel bill = bills.billListAdapter.getBills().get(i);
            if (bill.uniqueId.equals("order-1") && cards.findViewHolderForAdapterPosition(i) != null) {
                RecyclerView lines = ((BillLineHolder) cards.findViewHolderForAdapterPosition(i)).getBinding().billLineList;
                for (int j = 0; j < lines.getChildCount(); j++) {
                    if (holderType.isInstance(lines.getChildViewHolder(lines.getChildAt(j)))) {
                        return lines.getChildViewHolder(lines.getChildAt(j));
                    }
                }
            }
        }
        return null;
    }
}
