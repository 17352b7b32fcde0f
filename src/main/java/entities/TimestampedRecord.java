package entities;

import app.dto.Dated;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class TimestampedRecord implements Dated {
	@SerializedName("uid")
	public String uid;
	@SerializedName("id")
	public Long id;
	@SerializedName("name")
	public String name;
	@SerializedName("deleted")
	public Boolean deleted;
	@SerializedName("updatedAt")
	public Date updatedAt;
	public String label;
	public String description;

	public Boolean enabled;
	public Date date;

	@Override
	public final Date getUpdatedAt() {
		return updatedAt;
	}

	/**
	 * The uid is the record's unique id; the id is the key the KDS directions link to.
	 */
	@Override
	public final String getUniqueId() {
		return uid;
	}
}
