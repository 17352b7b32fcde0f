package com.eldevex.kds.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.eldevex.kds.app.ui.bill.BillListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home screen as VenueListActivity opens it for a terminal the server reports disabled: the
 * bill list is the panel in front and the terminal-disabled panel covers the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void opensBillListAndShowsTerminalDisabledPanel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("terminalIsDisabled", Boolean.TRUE);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity activity = controller.get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getCurrentFragment() instanceof BillListFragment);
        assertEquals(View.VISIBLE, activity.getBinding().terminalDisabledDialog.getVisibility());
        controller.pause().stop().destroy();
    }
}
