/*
 * Applies an organization time zone id to shared static state. A null id resolves to the JVM
 * default zone. The resolved zone is then stored in this class's field and in TimeZoneSettings,
 * and is passed to DateUtils2 for date formatting.
 */
package app.kds.sync2;

import java.util.TimeZone;

import convert.TimeZoneSettings;
import app.functional.DateUtils2;

public final class TimezoneUpdater {
  /**
   * Starts as UTC and is replaced on every updateTimezone call.
   */
  private static TimeZone DEFAULT_ORGANIZATION_TIMEZONE = TimeZone.getTimeZone("UTC");

  public static void updateTimezone(String timezoneId) {
    TimeZone timeZone;
    if (timezoneId == null) {
      timeZone = TimeZone.getDefault();
    } else {
      // TimeZone.getTimeZone returns GMT for an id it does not recognise; for example, "Mars/Base"
      // yields GMT.
      var tz = TimeZone.getTimeZone(timezoneId);
      timeZone = tz != null ? tz : TimeZone.getDefault();
    }
    DEFAULT_ORGANIZATION_TIMEZONE = timeZone;
    TimeZoneSettings.ORGANIZATION_TIME_ZONE = timeZone;
    DateUtils2.updateDateFormatTimeZone(DEFAULT_ORGANIZATION_TIMEZONE);
  }
}
