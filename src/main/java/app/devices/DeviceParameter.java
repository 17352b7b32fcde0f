/*
 * Immutable name/value pair that Gson reads and writes under the JSON keys "name" and "value",
 * used as the element type of device parameter lists.
 */
package app.devices;

import com.google.gson.annotations.SerializedName;

public class DeviceParameter {
	@SerializedName("name")
	private final String name;
	@SerializedName("value")
	private final String value;

	public DeviceParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public final String getName() {
		return name;
	}

	public final String getValue() {
		return value;
	}
}
