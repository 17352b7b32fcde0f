/*
 * Builds a display name for the device from the Bluetooth adapter's name, else from the
 * manufacturer and model in Build, else from a random string.
 */
package app.util;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import java.util.Random;

public final class DeviceUtils {

    public static String getDeviceName() {
        String deviceName;
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            deviceName = BluetoothAdapter.getDefaultAdapter().getName();
        } else {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // The manufacturer is left out when the model already starts with it or it reads
            // "unknown".
            if (model.startsWith(manufacturer) || manufacturer.equals("unknown")) {
                deviceName = model;
            } else {
                deviceName = manufacturer + " " + model;
            }
        }
        // The adapter can report a null name; each call then makes a new random ten-letter name,
        // so results differ between calls.
        if (deviceName == null) {

            Random r = new Random();
            String SALTCHARS = "abcdefghijklmnopqrstuvwxyz";
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                s.append(SALTCHARS.charAt(r.nextInt(SALTCHARS.length())));
            }
            deviceName = s.toString();
        }
        return deviceName;
    }

}
