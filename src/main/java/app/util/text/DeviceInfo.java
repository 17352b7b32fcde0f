package app.util.text;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** What kind of device the app runs on, as reported in the terminal info. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    private static String manufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    private static String model() {
        return Build.MODEL == null ? "" : Build.MODEL.toLowerCase(Locale.ROOT);
    }

    /** A Sunmi terminal; they come with a built-in printer. */
    public static boolean deviceIsSunmiWithBuildInPrinter() {
        return manufacturer().contains("sunmi");
    }

    public static boolean deviceIsIminSwift() {
        return manufacturer().contains("imin") && model().contains("swift");
    }

    public static boolean deviceIsElzabPOS() {
        return manufacturer().contains("elzab");
    }

    /** Whether a battery is present, from the sticky battery broadcast. */
    public static Boolean isDeviceHasBattery(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
    }

    /** Size and density of the screen. */
    public static Map<String, Object> getScreenParameters(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Map<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("widthPixels", metrics.widthPixels);
        parameters.put("heightPixels", metrics.heightPixels);
        parameters.put("density", metrics.density);
        parameters.put("densityDpi", metrics.densityDpi);
        parameters.put("widthDp", Math.round(metrics.widthPixels / metrics.density));
        parameters.put("heightDp", Math.round(metrics.heightPixels / metrics.density));
        return parameters;
    }

    /** The device properties that tell this terminal apart. */
    public static Map<String, String> getTerminalUidParticles() {
        Map<String, String> particles = new LinkedHashMap<>();
        particles.put("manufacturer", Build.MANUFACTURER);
        particles.put("brand", Build.BRAND);
        particles.put("model", Build.MODEL);
        particles.put("device", Build.DEVICE);
        particles.put("product", Build.PRODUCT);
        particles.put("fingerprint", Build.FINGERPRINT);
        return particles;
    }
}
