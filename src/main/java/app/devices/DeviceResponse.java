/*
 * Device record filled by Gson, which sets the non-final fields from their @SerializedName keys.
 * Implementing OrderItem lets code that works on that interface read its id, uid, status and
 * updatedAt, while the remaining getters expose the device-specific fields.
 */
package app.devices;

import com.eldevex.provider.common.DateUTCJsonAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import sync.OrderItem;
import state.DeviceState;

import java.util.Date;
import java.util.List;

public class DeviceResponse implements OrderItem {
	@SerializedName("interface")
	private String deviceInterface;
	@SerializedName("id")
	private Long id;
	@SerializedName("name")
	private String name;
	@SerializedName("parameters")
	private List<DeviceParameter> parameters;
	/**
	 * Gson turns the JSON "status" value into a DeviceState here, whereas DeviceRequest sends
	 * status as a plain String.
	 */
	@SerializedName("status")
	private DeviceState status;
	@SerializedName("terminal_uid")
	private String terminalUid;
	@SerializedName("type")
	private String type;
	@SerializedName("uid")
	private String uid;
	/**
	 * Parsed through DateUTCJsonAdapter instead of Gson's default date handling, matching the
	 * format DeviceRequest writes.
	 */
	@JsonAdapter(DateUTCJsonAdapter.class)
	@SerializedName("updated_at")
	private Date updatedAt;

	@Override
	public final Long getId() {
		return id;
	}

	@Override
	public final Date getUpdatedAt() {
		return updatedAt;
	}

	public final String getDeviceInterface() {
		return deviceInterface;
	}

	@Override
	public final DeviceState getStatus() {
		return status;
	}

	public final String getName() {
		return name;
	}

	@Override
	public final String getUid() {
		return uid;
	}

	public final List<DeviceParameter> getParameters() {
		return parameters;
	}

	public final String getTerminalUid() {
		return terminalUid;
	}

	public final String getType() {
		return type;
	}
}
