package com.eldevex.kds.app.ui.home;

import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import app.kds.order.BillClosingType;
import app.kds.order.BillDisplayOrder;
import app.kds.order.BillStatusDisplayType;
import app.kds.order.BillType;
import app.kds.order.OrderStatus;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.BillSummaryViewBinding;
import com.eldevex.kds.app.databinding.HomeActivityToolbarBinding;
import com.eldevex.kds.app.ui.bill.BillListFragment;
import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillViewModel;
import com.eldevex.kds.domain.viewModel.DiffItem;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.KdsStubServer;
import settings.SettingKey;
import simplelist.AbstractSimpleList;

/**
 * The toolbar's order-type filters and counters and the filter panel behind its filter button, on
 * the home screen with the stub's two orders of the grill account (Ewa's dine-in order with a
 * Kitchen and a Bar line, a pick-up order with a Kitchen line, due in 2036; only lines with a
 * preparation status show): what they store, what the bill list then shows, and what the toolbar
 * then says.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterPanelTest {

    private KdsStubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCountersCountTheStoredBillsPerOrderType() throws Exception {
        HomeActivity home = homeWithBothBills();
        HomeActivityToolbarBinding toolbar = home.getBinding().activityToolbar;
        await(() -> "1".equals(toolbar.dineInCounter.getText().toString()) && "1".equals(toolbar.pickUpCounter.getText().toString()));
        assertEquals("0", toolbar.deliveryCounter.getText().toString());
        assertEquals("2", toolbar.dishToolbarCounter.getText().toString());
    }

    @Test
    public void aTapOnAnOrderTypeHidesItsBillsALongPressShowsOnlyThatType() throws Exception {
        HomeActivity home = homeWithBothBills();
        HomeActivityToolbarBinding toolbar = home.getBinding().activityToolbar;
        toolbar.dineInContainer.performClick();
        assertFalse(home.settingStorage.getBooleanSetting(SettingKey.BILL_ORDER_TYPE_FILTER_DINE_IN_ENABLED));
        await(() -> shown(home).size() == 1 && shown(home).get(0).orderType == BillType.PICK_UP);

        toolbar.dineInContainer.performLongClick();
        assertFalse(home.settingStorage.getBooleanSetting(SettingKey.BILL_ORDER_TYPE_FILTER_PICK_UP_ENABLED));
        await(() -> shown(home).size() == 1 && shown(home).get(0).orderType == BillType.DINE_IN);
    }

    @Test
    public void aSortOrderPickedInThePanelReordersTheBillsAndLabelsTheToolbar() throws Exception {
        HomeActivity home = homeWithBothBills();
        String first = shown(home).get(0).uniqueId;
        FiltersSettingsDialog panel = openPanel(home);
        String itemCreation = home.getString(R.string.modules_order_filter_field_sortBy_choices_ITEM_CREATION_DATE_long);
        pick(panel.getBinding().billSortByList, itemCreation);
        panel.getBinding().closeIcon.performClick();

        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(BillDisplayOrder.ITEM_CREATION_DATE, home.settingStorage.getEnumSetting(BillDisplayOrder.class, SettingKey.BILL_DISPLAY_ORDER_BY));
        assertEquals(itemCreation, home.getBinding().activityToolbar.filterSettingsOrderByLabel.getText().toString());
        await(() -> shown(home).size() == 2 && !shown(home).get(0).uniqueId.equals(first));
    }

    @Test
    public void closedOrdersPickedAsStatusDisplayLeaveTheOpenOrdersOutWhereBillsAreClosed() throws Exception {
        HomeActivity home = homeWithBothBills();
        FiltersSettingsDialog panel = openPanel(home);
        // The stub's terminal does not close bills: there is nothing closed to show.
        assertEquals(View.GONE, panel.getBinding().billStatusDisplayTypeContainer.getVisibility());
        panel.getBinding().closeIcon.performClick();
        // The closing type as the settings screen stores it.
        home.settingStorage.saveSetting(BillClosingType.MANUALLY, SettingKey.BILL_CLOSING_TYPE, true);

        openPanel(home);
        assertEquals(View.VISIBLE, panel.getBinding().billStatusDisplayTypeContainer.getVisibility());
        pick(panel.getBinding().billStatusDisplayTypeList, home.getString(R.string.kds_module_order_filter_status_display_choices_closed_bills_long));
        panel.getBinding().closeIcon.performClick();

        assertEquals(BillStatusDisplayType.CLOSED_BILLS, home.settingStorage.getEnumSetting(BillStatusDisplayType.class, SettingKey.BILL_STATUS_DISPLAY_TYPE));
        await(() -> shown(home).isEmpty());
    }

    @Test
    public void aShowingTimeHidesOlderBillsAndLabelsTheToolbar() throws Exception {
        // The pick-up order was opened ten minutes ago (the venue's zone is not UTC).
        server.stop();
        JsonObject seed = KdsStubServer.loadSeed();
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject recent = seed.getAsJsonArray("orders").get(1).getAsJsonObject();
        recent.addProperty("created_at", utc.format(new Date(System.currentTimeMillis() - 10 * 60000)));
        recent.getAsJsonArray("items").get(0).getAsJsonObject().add("created_at", recent.get("created_at"));
        server = AppFlow.startStubServer(seed);
        HomeActivity home = homeWithBothBills();
        FiltersSettingsDialog panel = openPanel(home);
        String lastHalfHour = home.getString(R.string.kds_module_order_filter_showing_time_choices_minutes_template_text, 30);
        pick(panel.getBinding().billShowingTimeList, lastHalfHour);
        // A tap beside the panel applies it as the close icon does.
        panel.getBinding().backgroundContainer.performClick();

        assertEquals(30, (int) home.settingStorage.getIntegerSetting(SettingKey.BILL_DISPLAY_TIME));
        assertEquals(lastHalfHour, home.getBinding().activityToolbar.filterSettingsTimeLabel.getText().toString());
        // The other order was opened hours ago.
        await(() -> shown(home).size() == 1 && "order-2".equals(shown(home).get(0).uniqueId));
    }

    @Test
    public void theExecutionDateFilterHidesLaterOrdersAndCountsOnTheFilterBadge() throws Exception {
        HomeActivity home = homeWithBothBills();
        int before = badge(home);
        FiltersSettingsDialog panel = openPanel(home);
        tap(panel.getBinding().executionDateFilterSwitch);
        panel.getBinding().pickerPlusButton.performClick();
        panel.getBinding().closeIcon.performClick();

        assertEquals(Boolean.TRUE, home.settingStorage.getBooleanSetting(SettingKey.BILL_EXECUTION_FILTER_ENABLE));
        assertEquals(2, (int) home.settingStorage.getIntegerSetting(SettingKey.BILL_EXECUTION_FILTER_DATE));
        assertEquals(before + 1, badge(home));
        await(() -> shown(home).size() == 1 && shown(home).get(0).orderType == BillType.DINE_IN);
    }

    @Test
    public void anEmployeePickedInThePanelLeavesOnlyTheirOrdersAndCountsOnTheFilterBadge() throws Exception {
        HomeActivity home = homeWithBothBills();
        int before = badge(home);
        FiltersSettingsDialog panel = openPanel(home);
        // The employees of the shown bills are looked up in the background.
        await(() -> panel.getBinding().activeEmployeeList.getVisibility() == View.VISIBLE);
        pick(panel.getBinding().activeEmployeeList, "Ewa");
        panel.getBinding().closeIcon.performClick();

        assertEquals(Collections.singletonList("2"), home.settingStorage.getStringListSetting(SettingKey.ACTIVE_EMPLOYEES));
        assertEquals(before + 1, badge(home));
        await(() -> shown(home).size() == 1 && "order-1".equals(shown(home).get(0).uniqueId));
    }

    @Test
    public void aDirectionTakenOffHidesItsLines() throws Exception {
        HomeActivity home = homeWithBothBills();
        assertEquals(2, lines(bill(home, "order-1")));
        FiltersSettingsDialog panel = openPanel(home);
        pick(panel.getBinding().activeDirectionList, "Kitchen");
        panel.getBinding().closeIcon.performClick();

        assertEquals(Collections.singletonList("11"), home.settingStorage.getActiveDirections());
        await(() -> shown(home).size() == 2 && lines(bill(home, "order-1")) == 1 && lines(bill(home, "order-2")) == 0);
    }

    @Test
    public void aStatusTakenOffTheSummaryFilterIsStoredAndLeftOffTheSummary() throws Exception {
        HomeActivity home = homeWithBothBills();
        // The bills summary as the settings screen turns it on, shown when the bill list comes back.
        home.settingStorage.saveSetting(true, SettingKey.SHOW_BILLS_SUMMARY, true);
        home.getBinding().drawerBillLineViewContainer.performClick();
        home.getBinding().drawerBillListViewContainer.performClick();
        BillSummaryViewBinding summary = home.getBillFragment().binding.billSummaryView.getBinding();
        await(() -> home.getBillFragment().binding.billSummaryView.getVisibility() == View.VISIBLE);

        FiltersSettingsDialog panel = openPanel(home);
        assertEquals(View.VISIBLE, panel.getBinding().billsSummaryStatusPreparationFilterContainer.getVisibility());
        panel.getBinding().billsSummaryStatusPreparationFilterView.getStatusContainer(OrderStatus.READY).performClick();
        panel.getBinding().closeIcon.performClick();

        List<?> filter = home.settingStorage.getEnumListSetting(SettingKey.BILLS_SUMMARY_STATUS_PREPARATION_FILTER);
        assertFalse(filter.contains(OrderStatus.READY));
        assertEquals(true, filter.contains(OrderStatus.NEW));
        await(() -> summary.statusPreparationFilterContainer.getVisibility() == View.VISIBLE
                && summary.statusReadyBg.getVisibility() == View.GONE && summary.statusNewBg.getVisibility() == View.VISIBLE);
    }

    private static HomeActivity homeWithBothBills() throws Exception {
        HomeActivity home = home();
        await(() -> shown(home).size() == 2);
        return home;
    }

    private static int badge(HomeActivity home) {
        TextView badge = home.getBinding().activityToolbar.filterSettingsCounter;
        return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
    }

    /** A switch reacts to a user's tap only, which presses it. */
    private static void tap(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    private static List<BillViewModel> shown(HomeActivity home) {
        BillListFragment bills = home.getBillFragment();
        return bills == null || bills.billListAdapter == null ? Collections.emptyList() : bills.billListAdapter.getBills();
    }

    private static BillViewModel bill(HomeActivity home, String uid) {
        for (BillViewModel bill : shown(home)) {
            if (uid.equals(bill.uniqueId)) {
                return bill;
            }
        }
        return null;
    }

    private static int lines(BillViewModel bill) {
        int lines = 0;
        for (DiffItem item : bill.items) {
            if (item instanceof BillLineGroup) {
                lines++;
            }
        }
        return lines;
    }

    private static FiltersSettingsDialog openPanel(HomeActivity home) {
        home.getBinding().activityToolbar.filterSettingsContainer.performClick();
        FiltersSettingsDialog panel = home.getBinding().filterSettingsDialog;
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    /** Taps the shown row of a panel list with this label. */
    private static void pick(AbstractSimpleList list, String label) {
        for (int i = 0; i < list.getItemContainer().getChildCount(); i++) {
            View row = list.getItemContainer().getChildAt(i);
            if (row.getVisibility() == View.VISIBLE && label.equals(((TextView) row).getText().toString())) {
                row.performClick();
                return;
            }
        }
        fail("no row " + label);
    }
}
