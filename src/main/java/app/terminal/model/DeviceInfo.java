/*
 * Gson maps these three private fields to snake_case JSON keys; with no constructor arguments or
 * accessors, only reflection fills or reads them.
 */
package app.terminal.model;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("connectivity_type")
    private String connectivityType;
    @SerializedName("embedded_device_info")
    private String embeddedDeviceInfo;
    @SerializedName("screen_size")
    private String screenSize;
}
