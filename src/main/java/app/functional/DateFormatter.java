package app.functional;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A SimpleDateFormat that may be shared between threads: every call locks it.
 */
public final class DateFormatter {
  private final SimpleDateFormat format;

  public DateFormatter(String pattern) {
    this.format = new SimpleDateFormat(pattern, Locale.US);
  }

  public DateFormatter(String pattern, TimeZone timeZone) {
    this(pattern);
    this.format.setTimeZone(timeZone);
  }

  public synchronized String format(Date date) {
    return format.format(date);
  }

  public synchronized Date parse(String text) throws ParseException {
    return format.parse(text);
  }

  public synchronized void setTimeZone(TimeZone timeZone) {
    format.setTimeZone(timeZone);
  }
}
