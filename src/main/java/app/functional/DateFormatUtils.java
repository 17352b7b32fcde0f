package app.functional;

import java.util.Date;

/** Display formats of dates and times (see DateUtils2). */
public final class DateFormatUtils {
  private DateFormatUtils() {
  }

  public static String formatDateAndTime(Date date) {
    return DateUtils2.formatDateAndTime(date);
  }

  public static String formatDateAndTimeAndSecond(Date date) {
    return DateUtils2.formatDateAndTimeAndSecond(date);
  }

  public static String formatDayAndTimeShort(Date date) {
    return DateUtils2.formatDayAndTimeShort(date);
  }

  public static String formatTimeShort(Date date) {
    return DateUtils2.formatTime(date);
  }

  /** The time between the two dates as HH:MM:SS. */
  public static String formatTimeDiff(Date from, Date to) {
    return DateUtils2.formatTimeSecLength(from, to);
  }
}
