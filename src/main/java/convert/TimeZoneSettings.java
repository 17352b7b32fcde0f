package convert;

import java.util.TimeZone;

/**
 * Holds the organization time zone; TimezoneUpdater sets it, date writers read it.
 */
public class TimeZoneSettings {
  public static TimeZone ORGANIZATION_TIME_ZONE = TimeZone.getTimeZone("UTC");
}
