/*
 * Outgoing device payload in which Gson writes each final field under its @SerializedName key and
 * formats updatedAt through DateUTCJsonAdapter; the constructor is the only place these values are
 * set.
 */
package app.devices;

import com.eldevex.provider.common.DateUTCJsonAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceRequest {
	@SerializedName("interface")
	private final String deviceInterface;
	@SerializedName("name")
	private final String name;
	@SerializedName("type")
	private final String type;
	@SerializedName("status")
	private final String status;
	@SerializedName("terminal_uid")
	private final String terminalUid;
	@JsonAdapter(DateUTCJsonAdapter.class)
	@SerializedName("updated_at")
	private final Date updatedAt;
	@SerializedName("parameters")
	private final List<DeviceParameter> parameters;

	/**
	 * Keeps the given parameter list reference as is, so later changes to that list appear when
	 * the request is serialized, and a null argument leaves the field null.
	 */
	public DeviceRequest(String deviceInterface, String name, String type, String status, String terminalUid, Date updatedAt,
			ArrayList<DeviceParameter> parameters) {
		this.deviceInterface = deviceInterface;
		this.name = name;
		this.type = type;
		this.status = status;
		this.terminalUid = terminalUid;
		this.updatedAt = updatedAt;
		this.parameters = parameters;
	}
}
