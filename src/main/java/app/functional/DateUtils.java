package app.functional;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * The server clock: the local clock minus the time difference measured against the server
 * (local - server, in ms; see TimeDifferenceSync). Also forwards the date formats of DateUtils2.
 */
public final class DateUtils {
  private static volatile long timeDifference;

  private DateUtils() {
  }

  public static long getTimeDifference() {
    return timeDifference;
  }

  /** Called with the new difference once it is measured; null means none is known. */
  public static void timeDifferenceChanged(Long difference) {
    timeDifference = difference == null ? 0L : difference;
  }

  public static long nowMillis() {
    return System.currentTimeMillis() - timeDifference;
  }

  public static Date now() {
    return new Date(nowMillis());
  }

  /** A server time in ms as a local date. */
  public static Date localize(long serverMillis) {
    return new Date(serverMillis + timeDifference);
  }

  public static Date nowMinusMinutes(long minutes) {
    return new Date(nowMillis() - minutes * 60000L);
  }

  public static Date nowPlusMinutes(long minutes) {
    return new Date(nowMillis() + minutes * 60000L);
  }

  public static Date nowMinusHours(long hours) {
    return new Date(nowMillis() - hours * 3600000L);
  }

  public static Date nowMinusDays(long days) {
    return new Date(nowMillis() - days * 86400000L);
  }

  /** True when both dates fall on the same calendar day, or lie at most marginMinutes apart. */
  public static boolean isSameDayWithMargin(Date first, Date second, int marginMinutes) {
    if (Math.abs(first.getTime() - second.getTime()) <= marginMinutes * 60000L) {
      return true;
    }
    Calendar a = Calendar.getInstance();
    a.setTime(first);
    Calendar b = Calendar.getInstance();
    b.setTime(second);
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
  }

  /** True when the date falls on the calendar day after today (server clock). */
  public static boolean isTomorrow(Date date) {
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.setTime(now());
    tomorrow.add(Calendar.DAY_OF_YEAR, 1);
    Calendar day = Calendar.getInstance();
    day.setTime(date);
    return tomorrow.get(Calendar.YEAR) == day.get(Calendar.YEAR) && tomorrow.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
  }

  public static String formatLong(Date date) {
    return DateUtils2.formatLong(date);
  }

  public static String formatLongUTC(Date date) {
    return DateUtils2.formatLongUTC(date);
  }

  public static Date parseLong(String text) throws ParseException {
    return DateUtils2.parseLong(text);
  }

  public static Date parse16Marks(String text) throws ParseException {
    return DateUtils2.parse16Marks(text);
  }

  public static Date parseMedium(String text) throws ParseException {
    return DateUtils2.parseMedium(text);
  }

  public static Date parseShort(String text) throws ParseException {
    return DateUtils2.parseShort(text);
  }

  public static Date parseLongUTC(String text) throws ParseException {
    return DateUtils2.parseLongUTC(text);
  }

  public static Date parseShortUTC(String text) throws ParseException {
    return DateUtils2.parseShortUTC(text);
  }

  public static String formatDateAndTime(Date date) {
    return DateUtils2.formatDateAndTime(date);
  }

  public static String formatDateAndTimeWithComa(Date date) {
    return DateUtils2.formatDateAndTimeWithComa(date);
  }

  public static String getTimeString(int timeInSeconds) {
    return DateUtils2.getTimeString(timeInSeconds);
  }

  public static String formatTimeSecLength(Date from, Date to) {
    return DateUtils2.formatTimeSecLength(from, to);
  }
}
