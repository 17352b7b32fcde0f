/*
 * Base activity that hides the system bars, saves certain launch extras into private preferences
 * and returns the user to a fixed launcher activity. Every key-down and key-up event goes to the
 * detector, which is given returnToLauncher as its close action. Both onCreate variants and
 * onNewIntent save extras before calling super. Both onCreate variants set rootView, and
 * configureSystemBars reads it, so that method must run after onCreate.
 */
package app.emergency

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

abstract class EmergencyCloseActivity : AppCompatActivity() {
    // Watches the back-key press sequence that closes the app and returns to the launcher.
    @JvmField
    val keySequenceDetector = KeySequenceDetector(
        logger = { message: String -> Log.e("EmergencyClose", message) },
        closeAction = { returnToLauncher() }
    )

    /**
     * Set to the window's content view in onCreate; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var rootView: ViewGroup

    fun returnToLauncher() {
        val returnIntent = Intent(Intent.ACTION_MAIN).apply {
            component = ComponentName(
                "com.eldevex.launcher",
                "com.eldevex.launcher.ui.LauncherActivity"
            )

            putExtras(
                Bundle().apply {
                    putBoolean("closingDefaultApplication", false)
                }
            )
        }

        startActivity(returnIntent)
        // Finishes this activity and those below it in the task with the same affinity, so
        // pressing back from the launcher cannot return here.
        finishAffinity()
    }

    fun configureSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, true)

        val insetsHelper = rootView

        // Every branch builds the same controller from the window and rootView.
        val systemBars = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ->
                WindowInsetsControllerCompat(window, insetsHelper)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                WindowInsetsControllerCompat(window, insetsHelper)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                WindowInsetsControllerCompat(window, insetsHelper)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->
                WindowInsetsControllerCompat(window, insetsHelper)

            else ->
                WindowInsetsControllerCompat(window, insetsHelper)
        }

        systemBars.hide(WindowInsetsCompat.Type.systemBars())
        // Hidden bars come back for a moment on an edge swipe, then hide again by themselves.
        systemBars.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Writes only the extras that are present, and commit writes them at once; a missing key
     * leaves its stored value untouched.
     */
    fun storeIntentExtras(intent: Intent?) {
        if (intent?.hasExtra("validateClosingApplication") == true) {
            getSharedPreferences("EldeVexLauncherSupportActivity", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(
                    "ValidateClosingApplication",
                    intent.getBooleanExtra("validateClosingApplication", false)
                )
                .commit()
        }

        if (intent?.hasExtra("adminUserPassword") == true) {
            // A null value, or a value that is not a String, stores null, which removes the saved
            // password entry.
            intent.getStringExtra("adminUserPassword")?.let {
                getSharedPreferences("EldeVexLauncherSupportActivity", Context.MODE_PRIVATE)
                    .edit()
                    .putString("adminUserPassword", it)
                    .commit()
            } ?: getSharedPreferences("EldeVexLauncherSupportActivity", Context.MODE_PRIVATE)
                .edit()
                .putString("adminUserPassword", null)
                .commit()
        }
    }

    /**
     * Android calls this only for persistable activities, and its super version calls the
     * one-argument onCreate below, so extras are saved and rootView is set a second time.
     */
    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        storeIntentExtras(intent)
        super.onCreate(savedInstanceState, persistentState)
        // The !! throws if the content view is missing.
        rootView = findViewById<ViewGroup>(android.R.id.content)!!
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back presses advance the detector; any other key restarts it.
                keySequenceDetector.onBackDown()
            }
            else -> keySequenceDetector.reset()
        }
        // The key still goes to super; the detector watches it without consuming it.
        return super.onKeyDown(keyCode, event)
    }

    final override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                keySequenceDetector.onBackUp()
            }
            else -> keySequenceDetector.reset()
        }
        return super.onKeyUp(keyCode, event)
    }

    public final override fun onNewIntent(intent: Intent) {
        storeIntentExtras(intent)
        // Only the extras are saved; getIntent() still returns the first intent because setIntent
        // is not called.
        super.onNewIntent(intent)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        storeIntentExtras(intent)
        super.onCreate(savedInstanceState)
        rootView = findViewById<ViewGroup>(android.R.id.content)!!
    }

}
