package com.eldevex.kds.app.ui.bill;

import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.ui.bill.adapter.BillListAdapter;
import com.eldevex.kds.app.ui.bill.view.bill.BillInfoViewHolder;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineItemViewHolder;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.device.DeviceCategory;
import com.eldevex.kds.domain.model.device.Printer;

import app.kds.order.BillClosingType;
import app.kds.order.OrderStatus;
import bill.ui.BillActionDialog;
import bill.ui.BillChangeAllBillLineDialogFragment;
import bill.ui.ConfirmDialog;
import bill.ui.PrintFailedDialog;
import bill.ui.ReprintConfirmDialog;

import settings.SettingKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kds.di.DaggerAppComponent;
import server.KdsStubServer;

/**
 * The bill list's dialogs and bill gestures on the home screen (the grill account's two stub orders):
 * each dialog opened where the bill list opens it, its buttons doing what they say.
 */
@RunWith(RobolectricTestRunner.class)
public class BillDialogsTest {

    private KdsStubServer server;
    private HomeActivity home;
    private DaggerAppComponent.AppComponentImpl component;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
        home = home();
        await(() -> home.getBillFragment() != null && home.getBillFragment().billListAdapter != null
                && home.getBillFragment().billListAdapter.getItemCount() > 0);
        component = (DaggerAppComponent.AppComponentImpl) GoPOSKDSApplication.get().getConnectivityComponent();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTapOnABillHeaderMovesTheBillToItsNextStatusAndUnblocksTheCard() throws Exception {
        long queued = queued();
        row("order-1", BillInfoViewHolder.class).performClick();
        await(() -> queued() > queued && adapter().selectedIds.isEmpty());
        // The bill's lowest status (line-2, NEW) moves on; line-1 is already there.
        assertEquals(OrderStatus.IN_PROGRESS, status("line-2"));
        assertEquals(OrderStatus.IN_PROGRESS, status("line-1"));
    }

    @Test
    public void aLongPressOnABillHeaderMovesTheBillBackOneStatus() throws Exception {
        long queued = queued();
        row("order-1", BillInfoViewHolder.class).performLongClick();
        await(() -> queued() > queued && adapter().selectedIds.isEmpty());
        assertEquals(OrderStatus.NEW, status("line-1"));
    }

    @Test
    public void theChangeAllDialogFromALongPressOnALineGivesTheBillThePickedStatus() throws Exception {
        long queued = queued();
        pickForAllLines(OrderStatus.READY);
        await(() -> queued() > queued && adapter().selectedIds.isEmpty());
        assertEquals(OrderStatus.READY, status("line-1"));
    }

    @Test
    public void cancellingTheChangeAllDialogUnblocksTheCard() throws Exception {
        row("order-1", BillLineItemViewHolder.class).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter().selectedIds.size());
        ((DialogFragment) fragment("StatusPreparationPickDialog")).getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter().selectedIds.isEmpty());
    }

    @Test
    public void theChangeAllDialogLeftOpenGoesWhenTheBillListIsHidden() throws Exception {
        row("order-1", BillLineItemViewHolder.class).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.getBinding().drawerBillLineViewContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment("StatusPreparationPickDialog") == null);
    }

    @Test
    public void theCloseDialogOpensWhenAllLinesAreDoneAndItsConfirmClosesTheBill() throws Exception {
        BillActionDialog close = closeDialog();
        close.binding.confirmButton.performClick();
        await(() -> bill("order-1").isMovedToClosedBills() && adapter().selectedIds.isEmpty());
    }

    @Test
    public void cancellingTheCloseDialogLeavesTheBillOpenAndUnblocksItsCard() throws Exception {
        BillActionDialog close = closeDialog();
        close.binding.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter().selectedIds.isEmpty());
        assertTrue(adapter().getBills().stream().anyMatch(bill -> bill.uniqueId.equals("order-1")));
        assertTrue(!bill("order-1").isMovedToClosedBills());
    }

    @Test
    public void closeAllBillsInTheDrawerAsksThenClosesEveryBillOnTheScreen() throws Exception {
        long queued = queued();
        home.getBinding().drawerCloseAllBillsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ConfirmDialog) fragment("CloseAllBillsDialog")).binding.confirmButton.performClick();
        await(() -> queued() > queued && bill("order-1").isMovedToClosedBills());
        assertEquals(OrderStatus.PACKED, status("line-1"));
    }

    @Test
    public void aFailedPrintoutAsksToRetryAndClosingTheDialogUnblocksTheCard() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        selectPrinter(Printer.createLanTestPrinter(DeviceCategory.APPLICATION, "127.0.0.1", null, closedPort));
        // line-1 goes back to NEW, the status printed by default
        row("order-1", BillInfoViewHolder.class).performLongClick();
        await(() -> fragment("PrintFailedDialog") != null);
        PrintFailedDialog failed = (PrintFailedDialog) fragment("PrintFailedDialog");
        failed.binding.confirmButton.performClick();
        await(() -> fragment("PrintFailedDialog") != null && fragment("PrintFailedDialog") != failed);
        ((PrintFailedDialog) fragment("PrintFailedDialog")).binding.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter().selectedIds.isEmpty());
    }

    @Test
    public void linesPrintedBeforeAskToBePrintedAgainAndTheConfirmPrintsThem() throws Exception {
        selectPrinter(Printer.createLanTestPrinter(DeviceCategory.CONSOLE, "127.0.0.1", null, null));
        row("order-1", BillInfoViewHolder.class).performLongClick();
        await(() -> status("line-1") == OrderStatus.NEW && adapter().selectedIds.isEmpty());
        row("order-1", BillInfoViewHolder.class).performClick();
        await(() -> status("line-1") == OrderStatus.IN_PROGRESS && adapter().selectedIds.isEmpty());
        row("order-1", BillInfoViewHolder.class).performLongClick();
        await(() -> fragment("ReprintConfirmDialog") != null);
        ReprintConfirmDialog reprint = (ReprintConfirmDialog) fragment("ReprintConfirmDialog");
        assertEquals(1, reprint.statusChangeResult.batch.failedLines.size());
        reprint.binding.confirmButton.performClick();
        await(() -> reprint.statusChangeResult.batch.failedLines.isEmpty() && adapter().selectedIds.isEmpty());
    }

    /** The printer the settings pick for kitchen tickets. */
    private void selectPrinter(Printer printer) {
        component.printerStorageProvider.get().selectedPrinter = printer;
    }

    /**
     * The close dialog as the bill list opens it: with bills closed by the popup (the settings' closing type),
     * the change-all dialog gives every line the last status.
     */
    private BillActionDialog closeDialog() throws Exception {
        component.settingsStorageProvider.get().saveSetting(BillClosingType.MANUALLY, SettingKey.BILL_CLOSING_TYPE, true);
        pickForAllLines(OrderStatus.PACKED);
        await(() -> fragment("CloseBillDialog_order-1") != null);
        return (BillActionDialog) fragment("CloseBillDialog_order-1");
    }

    private void pickForAllLines(OrderStatus status) throws Exception {
        row("order-1", BillLineItemViewHolder.class).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        BillChangeAllBillLineDialogFragment dialog = (BillChangeAllBillLineDialogFragment) fragment("StatusPreparationPickDialog");
        RecyclerView statuses = dialog.binding.statusList;
        statuses.getChildAt(dialog.adapter.statuses.indexOf(status)).performClick();
    }

    private Fragment fragment(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private BillListAdapter adapter() {
        return home.getBillFragment().billListAdapter;
    }

    private long queued() {
        return component.statusPreparationRequestDaoProvider.get().box.count();
    }

    private Bill bill(String uniqueId) {
        return component.billDaoProvider.get().findByUid(uniqueId);
    }

    private OrderStatus status(String lineUniqueId) {
        for (BillLine line : bill("order-1").getBillLines()) {
            if (line.getUniqueId().equals(lineUniqueId)) {
                return line.getStatusPreparation().getStatusPreparation2();
            }
        }
        return null;
    }

    /** The first row of the given holder type on the card of the bill. */
    private View row(String billUniqueId, Class<?> holderType) throws Exception {
        BillListFragment bills = home.getBillFragment();
        RecyclerView cards = bills.binding.billList.binding.itemRecyclerView;
        int position = -1;
        for (int i = 0; i < bills.billListAdapter.getBills().size(); i++) {
            if (bills.billListAdapter.getBills().get(i).uniqueId.equals(billUniqueId)) {
                position = i;
            }
        }
        int at = position;
        await(() -> cards.findViewHolderForAdapterPosition(at) != null);
        RecyclerView lines = ((BillLineHolder) cards.findViewHolderForAdapterPosition(at)).getBinding().billLineList;
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (holderType.isInstance(lines.getChildViewHolder(lines.getChildAt(i)))) {
                return lines.getChildAt(i);
            }
        }
        throw new AssertionError("no " + holderType.getSimpleName() + " on " + billUniqueId);
    }
}
