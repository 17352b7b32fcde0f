package com.eldevex.kds.app.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the launcher activity as the system would, with the permissions it asks for granted, and
 * checks that it opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void launcherOpensLoginWhenPermissionsAreGranted() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof GoPOSKDSApplication);
        shadowOf(application).grantPermissions(
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");

        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
