package com.eldevex.kds.app.ui.billLine;

import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.ui.billLine.adapter.BillLineViewHolder;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.StatusPreparationRequest;
import com.eldevex.kds.domain.model.statusChangeMode.NumericStatusRange;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeModeType;
import com.eldevex.kds.domain.viewModel.BillLineGroup;

import app.kds.order.OrderStatus;

import java.util.Arrays;
import java.util.TreeSet;

import kds.di.DaggerAppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.KdsStubServer;

import settings.SettingKey;

/**
 * The bill-line view opened from the home drawer, over the stub's orders: order-1 with Pierogi
 * (line-1, in progress) and Lemonade (line-2, new), order-2 with Pierogi (line-3, in progress).
 */
@RunWith(RobolectricTestRunner.class)
public class BillLineFragmentTest {

    private KdsStubServer server;
    private DaggerAppComponent.AppComponentImpl component;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheLinesOfTheStoredBillsWithTheSameProductGrouped() throws Exception {
        BillLineFragment view = openBillLineView(true);
        assertEquals(2, view.adapter.items.size());
        // The group takes the place of the first of its lines in the list, line-3 of the later bill.
        View pierogi = row(view, "line-3");
        assertEquals(new TreeSet<>(Arrays.asList("line-1", "line-3")), new TreeSet<>(((BillLineGroup) pierogi.getTag()).groups.keySet()));
        assertEquals("5 x Pierogi", ((BillLineViewHolder) view.binding.billLineList.getChildViewHolder(pierogi)).binding.nameLabel.getText().toString());
    }

    @Test
    public void aTapOnAGroupMovesEveryLineOfItIntoTheStoreAndTheUploadQueue() throws Exception {
        BillLineFragment view = openBillLineView(true);
        long queued = component.statusPreparationRequestDaoProvider.get().box.count();
        row(view, "line-3").performClick();
        await(() -> status("order-1", "line-1") == OrderStatus.READY && status("order-2", "line-3") == OrderStatus.READY);
        await(() -> component.statusPreparationRequestDaoProvider.get().box.count() == queued + 2);
        TreeSet<String> uids = new TreeSet<>();
        for (StatusPreparationRequest request : component.statusPreparationRequestDaoProvider.get().box.getAll()) {
            uids.add(request.getStatusPreparationUniqueId());
        }
        assertEquals(new TreeSet<>(Arrays.asList("sp-1", "sp-3")), uids);
    }

    @Test
    public void aLongPressUndoesTheTapOnALine() throws Exception {
        BillLineFragment view = openBillLineView(false);
        long queued = component.statusPreparationRequestDaoProvider.get().box.count();
        row(view, "line-3").performClick();
        await(() -> status("order-2", "line-3") == OrderStatus.READY
                && ((BillLineGroup) row(view, "line-3").getTag()).station == OrderStatus.READY);
        assertEquals(OrderStatus.IN_PROGRESS, status("order-1", "line-1"));
        row(view, "line-3").performLongClick();
        await(() -> status("order-2", "line-3") == OrderStatus.IN_PROGRESS);
        await(() -> component.statusPreparationRequestDaoProvider.get().box.count() == queued + 2);
    }

    @Test
    public void inTheNumericChefRangeATapStopsAtReady() throws Exception {
        BillLineFragment view = openBillLineView(false);
        component.settingsStorageProvider.get().saveSetting(StatusChangeModeType.NUMERIC_CHANGE_MODE, SettingKey.STATUS_CHANGE_MODE, true);
        component.settingsStorageProvider.get().saveSetting(NumericStatusRange.NUMERIC_CHEF, SettingKey.NUMERIC_STATUS_RANGE, true);
        row(view, "line-3").performClick();
        await(() -> status("order-2", "line-3") == OrderStatus.READY
                && ((BillLineGroup) row(view, "line-3").getTag()).station == OrderStatus.READY);
        long queued = component.statusPreparationRequestDaoProvider.get().box.count();
        row(view, "line-3").performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderStatus.READY, status("order-2", "line-3"));
        assertEquals(queued, component.statusPreparationRequestDaoProvider.get().box.count());
    }

    /** The home screen's drawer entry, with the view's grouping setting as given. */
    private BillLineFragment openBillLineView(boolean grouped) throws Exception {
        HomeActivity home = home();
        component = (DaggerAppComponent.AppComponentImpl) GoPOSKDSApplication.get().getConnectivityComponent();
        component.settingsStorageProvider.get().saveSetting(grouped, SettingKey.BILL_LINE_VIEW_GROUP_BY_STATUS, true);
        home.getBinding().drawerBillLineViewContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BillLineFragment view = (BillLineFragment) home.getCurrentFragment();
        await(() -> view.adapter.getItemCount() > 0 && view.binding.billLineList.getChildCount() > 0);
        return view;
    }

    /** The shown row of the line (or the group led by the line) with this uid. */
    private static View row(BillLineFragment view, String lineUid) {
        RecyclerView list = view.binding.billLineList;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (lineUid.equals(((BillLineGroup) list.getChildAt(i).getTag()).code)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The stored preparation status of a bill's line. */
    private OrderStatus status(String billUid, String lineUid) {
        for (BillLine line : component.billDaoProvider.get().findByUid(billUid).getBillLines()) {
            if (lineUid.equals(line.getUniqueId())) {
                return line.getStatusPreparation().getStatusPreparation2();
            }
        }
        return null;
    }
}
