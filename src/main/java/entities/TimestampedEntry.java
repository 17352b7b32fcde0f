package entities;

import app.dto.Dated;

import java.util.Date;

public final class TimestampedEntry implements Dated {
    public String title, code;

    public Boolean active;

    public String note, reference;

    public Date timestamp;

    @Override
    public final Date getDate() {
        return timestamp;
    }

    /**
     * The title serves as the name; code, note, reference and active are not exposed through
     * Dated.
     */
    @Override
    public final String getName() {
        return title;
    }
}
