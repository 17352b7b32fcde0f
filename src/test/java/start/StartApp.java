package start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;

import fragment.LoginFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import server.KdsStubServer;

/**
 * The README's start command (not part of the test run): starts the stub server, points the
 * terminal settings' custom server URL at it (what the remote-connection dialog stores), starts the
 * launcher activity from its launcher intent as the system would, follows the screens it opens,
 * prints each screen's view tree with its texts and writes it as target/screen-<n>-<Activity>.png
 * (drawn in Robolectric's default graphics mode: the native mode stops at loading SDK 35's system
 * fonts with nativeruntime 1.0.19, so the image holds the views' backgrounds, not their text).
 * -Dlogin=<e-mail>:<password> also logs in on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        KdsStubServer server = KdsStubServer.start(Integer.getInteger("kds.stub.port", 0));
        try {
            GoPOSKDSApplication application = (GoPOSKDSApplication) RuntimeEnvironment.getApplication();
            // What the system hands to bindService: the sync service's binder.
            shadowOf(application).setComponentNameAndServiceForBindService(new android.content.ComponentName(application,
                    com.eldevex.kds.app.service.SyncBackgroundService.class),
                    Robolectric.buildService(com.eldevex.kds.app.service.SyncBackgroundService.class).get().onBind(null));
            shadowOf(application).grantPermissions("android.permission.BLUETOOTH_CONNECT",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            application.applicationComponent.terminalSettings().setCustomRemoteServerUrl("http://127.0.0.1:" + server.getPort() + "/");
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
            ResolveInfo launcher = application.getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no launcher activity", launcher);
            intent.setClassName(application, launcher.activityInfo.name);
            String login = System.getProperty("login");
            for (int screen = 1; intent != null && screen <= 6; screen++) {
                // As the system does, an activity that finishes in onCreate is not resumed.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
                Activity activity = controller.get().isFinishing() ? controller.get() : controller.start().postCreate(null).resume().visible().get();
                settle(activity, 40);
                show(activity, screen);
                if (activity instanceof LoginActivity && login != null) {
                    LoginFragment form = (LoginFragment) activity.getFragmentManager().findFragmentByTag("loginFragment");
                    form.binding.login.setText(login.substring(0, login.indexOf(':')));
                    form.binding.password.setText(login.substring(login.indexOf(':') + 1));
                    System.out.println("-- login as " + login.substring(0, login.indexOf(':')));
                    form.binding.loginButton.performClick();
                    login = null;
                }
                settle(activity, 200);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until the activity has started another one, or the time is up. */
    private static void settle(Activity activity, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        print(root, "");
        File png = new File("target", "screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + png.getPath());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String hint = view instanceof TextView && ((TextView) view).getHint() != null ? " hint=\"" + ((TextView) view).getHint() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + hint);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
