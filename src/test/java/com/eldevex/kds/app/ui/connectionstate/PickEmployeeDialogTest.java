package com.eldevex.kds.app.ui.connectionstate;

import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.connectionstate.PickEmployeeDialog;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.common.CommonListItemView;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.domain.model.EmployeeActivityType;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kds.di.DaggerAppComponent;
import server.KdsStubServer;

/**
 * The toolbar's employee-call button: the venue's employees in a list, a pick calls the employee
 * through the API and logs the call in the employees' activity log.
 */
@RunWith(RobolectricTestRunner.class)
public class PickEmployeeDialogTest {

    private JsonObject seed;
    private KdsStubServer server;

    @Before
    public void setUp() throws Exception {
        seed = KdsStubServer.loadSeed();
        server = AppFlow.startStubServer(seed);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPickedEmployeeIsCalledThroughTheApiAndTheCallLogged() throws Exception {
        HomeActivity home = home();
        DaggerAppComponent.AppComponentImpl c = GoPOSKDSApplication.get().getComponent();
        await(() -> c.employeeStorageProvider.get().getEmployeeList().size() == 2);
        home.getBinding().activityToolbar.employeeCallContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PickEmployeeDialog dialog = (PickEmployeeDialog) home.getSupportFragmentManager().findFragmentByTag("PickEmployeeDialog");
        RecyclerView list = dialog.requireView().findViewById(R.id.employee_list);
        assertEquals(2, list.getAdapter().getItemCount());

        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        View item = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.employeeItem);
        String employeeUid = (String) item.getTag();
        String name = c.employeeStorageProvider.get().getEmployeeList().stream()
                .filter(e -> e.getUniqueId().equals(employeeUid)).findFirst().get().getDisplayName();
        item.performClick();

        await(() -> {
            synchronized (server) {
                return seed.has("employee_calls") && seed.getAsJsonArray("employee_calls").size() == 1;
            }
        });
        JsonObject call = seed.getAsJsonArray("employee_calls").get(0).getAsJsonObject();
        assertEquals(employeeUid, call.get("employee_uid").getAsString());
        assertEquals(c.terminalServiceProvider.get().getTerminal().uniqueId, call.get("terminal_uid").getAsString());
        await(() -> c.employeeActivityDaoProvider.get().box.getAll().stream().anyMatch(a ->
                a.getType() == EmployeeActivityType.EMPLOYEE_CALL && a.getDescription().contains(name)));
    }

    @Test
    public void callsInARowEachReachTheServerWithTheirProgressAndAFailedOneIsReported() throws Exception {
        HomeActivity home = home();
        DaggerAppComponent.AppComponentImpl c = GoPOSKDSApplication.get().getComponent();
        await(() -> c.employeeStorageProvider.get().getEmployeeList().size() == 2);
        for (int calls = 1; calls <= 2; calls++) {
            pick(home, 0).performClick();
            final int expected = calls;
            await(() -> {
                synchronized (server) {
                    return seed.has("employee_calls") && seed.getAsJsonArray("employee_calls").size() == expected;
                }
            });
            assertEquals(home.getString(R.string.progress_please_wait), home.getBinding().infoDisplayView.getText().toString());
        }
        server.stop();
        pick(home, 0).performClick();
        await(() -> home.getString(R.string.error_employee_call_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmployeesPhotoIsLoadedFromTheServerAndShown() throws Exception {
        HomeActivity home = home();
        DaggerAppComponent.AppComponentImpl c = GoPOSKDSApplication.get().getComponent();
        await(() -> c.employeeStorageProvider.get().getEmployeeList().size() == 2);
        // The first showing asks for the photo; once in the caches, the list shows it.
        pick(home, 0);
        await(() -> c.memoryCache.get().size() > 0);
        ((PickEmployeeDialog) home.getSupportFragmentManager().findFragmentByTag("PickEmployeeDialog")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (int position = 0; position < 2; position++) {
            CommonListItemView item = pick(home, position);
            shown |= "emp-1".equals(item.getTag()) && item.image != null;
            assertEquals("emp-1".equals(item.getTag()), item.image != null);
        }
        assertTrue(shown);
    }

    /** Opens the dialog from the toolbar; the employee's row at the position. */
    private static CommonListItemView pick(HomeActivity home, int position) throws Exception {
        home.getBinding().activityToolbar.employeeCallContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PickEmployeeDialog dialog = (PickEmployeeDialog) home.getSupportFragmentManager().findFragmentByTag("PickEmployeeDialog");
        RecyclerView list = dialog.requireView().findViewById(R.id.employee_list);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.employeeItem);
    }

    @Test
    public void anEmployeeWithASurnameAloneIsListedByItsInitial() throws Exception {
        synchronized (server) {
            seed.getAsJsonArray("employees").get(1).getAsJsonObject().remove("name");
        }
        HomeActivity home = home();
        DaggerAppComponent.AppComponentImpl c = GoPOSKDSApplication.get().getComponent();
        await(() -> c.employeeStorageProvider.get().getEmployeeList().size() == 2);
        CommonListItemView first = pick(home, 0);
        RecyclerView list = (RecyclerView) first.getParent().getParent();
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        CommonListItemView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.employeeItem);
        assertEquals("N", ("2".equals(first.getTag()) ? first : second).label);
    }
}
