/*
 * Gates entry to LoginActivity on the runtime permissions the app needs: Bluetooth connect on API
 * 31 and up, and external storage write below API 29. onCreate collects whichever of these are not
 * granted and requests them. If none are missing, it goes straight on through opt. Both onResume
 * and onRequestPermissionsResult re-check through proceedIfPermitted, so returning from the
 * permission dialog or from system settings forwards the user once both are granted. Tapping the
 * body opens this app's system settings page while anything is still denied. opt starts
 * LoginActivity and finishes this screen.
 */
package com.eldevex.kds.app.ui.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.kds.permission.PermissionPresenter
import app.kds.ui.BaseActivity
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.databinding.PermissionActivityBinding
import com.eldevex.kds.app.ui.login.activity.LoginActivity
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject

class PermissionActivity : BaseActivity() {

    @Inject
    lateinit var presenter: PermissionPresenter

    override fun setupViews() {
    }

    override fun showMessage(message: String?) {
    }

    lateinit var binding: PermissionActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionActivityBinding.inflate(layoutInflater)
        var view = binding.root
        setContentView(view)

        FrameLayout(this)
        (application as GoPOSKDSApplication).appComponent.inject(this)
        basePresenter = this.presenter
        presenter.view = this

        // Re-checks on each tap, including read storage below API 28. If any check fails, the tap
        // sends the user to this app's details page in system settings; otherwise it proceeds to
        // login.
        binding.body.setOnClickListener {
            val sdkVersion = Build.VERSION.SDK_INT
            // 0 is PackageManager.PERMISSION_GRANTED. On versions where a permission is not
            // requested at runtime, the check counts as passed.
            val isBluetoothAllowed =
                if (sdkVersion >= Build.VERSION_CODES.S) (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0)
                else true
            val isStorageReadAllowed =
                if (sdkVersion >= Build.VERSION_CODES.P) true
                else (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0)
            val isStorageWriteAllowed =
                if (sdkVersion >= Build.VERSION_CODES.Q) true
                else (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)

            if (!isStorageWriteAllowed || !isStorageReadAllowed || !isBluetoothAllowed) {
                startActivity(Intent().setAction("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", packageName, null)))
            } else {
                opt(this)
            }
        }

        // Builds the list of permissions still to request; -1 is PERMISSION_DENIED. For example,
        // on API 28 with storage write denied, the list holds only WRITE_EXTERNAL_STORAGE.
        var permissions = ArrayList<String>()

        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.S) {
            if ((ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == -1)) {
                permissions.add("android.permission.BLUETOOTH_CONNECT")
            }
        }
        if (sdkVersion < Build.VERSION_CODES.Q) {
            if ((ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
            }
        }

        // With nothing missing, no dialog is shown: the activity moves on at once and returns
        // before any request is made.
        if (permissions.isEmpty()) {
            opt(this)
            return
        }

        val array = permissions.toTypedArray()
        // Math.random() is in [0, 1), so the code falls between 0 and 999. The result callback
        // does not look at it.
        val requestCode = Math.abs((Math.random() * 1000).toInt())
        val nonGrantedPermissions = HashSet<Int>()
        // Rejects empty entries and marks POST_NOTIFICATIONS below API 33 for removal. For
        // example, [BLUETOOTH_CONNECT, POST_NOTIFICATIONS] on API 32 gives the index set {1}.
        for (i in array.indices) {
            if (TextUtils.isEmpty(array[i])) {
                throw IllegalArgumentException("Permission request for permissions " + java.util.Arrays.toString(array) + " must not contain null or empty values")
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(array[i], "android.permission.POST_NOTIFICATIONS")) {
                nonGrantedPermissions.add(i)
            }
        }

        var nonGrantedPermissionsArray: Array<String> = array

        val nonGrantedPermissionsSize = nonGrantedPermissions.size

        if (nonGrantedPermissionsSize > 0) {
            // Sized to hold only the unmarked entries. For the two-entry example above that is one
            // slot, which the loop below fills with BLUETOOTH_CONNECT.
            nonGrantedPermissionsArray = Array(array.size - nonGrantedPermissionsSize) { "" }
        }

        if (nonGrantedPermissionsSize > 0) {
            // If every entry was marked, nothing is left to ask for, so no request is sent.
            if (nonGrantedPermissionsSize == array.size) {
                return
            }
            var nonGrantedIndex = 0
            for (i in array.indices) {
                if (!nonGrantedPermissions.contains(i)) {
                    nonGrantedPermissionsArray[nonGrantedIndex++] = array[i]
                }
            }
        }

        // From API 23 the full array is passed. Below that, the filtered array is used, and only
        // when this activity implements the result callback.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, array, requestCode)
        } else if (this is ActivityCompat.OnRequestPermissionsResultCallback) {
            ActivityCompat.requestPermissions(this, nonGrantedPermissionsArray, requestCode)
        }

    }

    companion object {
        private fun opt(activity: PermissionActivity) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * The grant results are not read; the current permission state is queried again instead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        proceedIfPermitted()
    }

    override fun onResume() {
        super.onResume()
        proceedIfPermitted()
    }

    /**
     * Proceeds only when both Bluetooth connect and storage write pass, each treated as granted on
     * versions outside its range. Otherwise the screen stays and waits for the next resume or
     * result.
     */
    private fun proceedIfPermitted() {
        val sdkVersion = Build.VERSION.SDK_INT
        val isBluetoothAllowed =
            if (sdkVersion >= Build.VERSION_CODES.S) (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0)
            else true
        val isStorageWriteAllowed =
            if (sdkVersion >= Build.VERSION_CODES.Q) true
            else (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)
        if (isStorageWriteAllowed && isBluetoothAllowed) {
            opt(this)
        }
    }
}
