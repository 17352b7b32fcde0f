package entities;

import app.dto.Dated;

import java.util.Date;

public final class TimestampedRecord implements Dated {
	public Long id;
	public String label;
	public String description;

	public Boolean enabled;
	public Date date;

	@Override
	public final Date getDate() {
		return date;
	}

	/**
	 * The label serves as the name; description, id and enabled are not exposed through Dated.
	 */
	@Override
	public final String getName() {
		return label;
	}
}
