package app.functional;

import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date text formats. The API formats: long "yyyy-MM-dd'T'HH:mm:ss" (19 marks), 16 marks
 * "yyyy-MM-dd'T'HH:mm", medium "yyyy-MM-dd" and short "yyyyMMdd"; the local ones are in the
 * organization time zone (see updateDateFormatTimeZone), the UTC ones in UTC. The display formats
 * are in the organization time zone too.
 */
public final class DateUtils2 {
  private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

  private static final DateFormatter longFormat = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss", UTC);
  private static final DateFormatter format16Marks = new DateFormatter("yyyy-MM-dd'T'HH:mm", UTC);
  private static final DateFormatter mediumFormat = new DateFormatter("yyyy-MM-dd", UTC);
  private static final DateFormatter shortFormat = new DateFormatter("yyyyMMdd", UTC);
  private static final DateFormatter longUTCFormat = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss", UTC);
  private static final DateFormatter shortUTCFormat = new DateFormatter("yyyyMMdd", UTC);

  private static final DateFormatter dateAndTimeFormat = new DateFormatter("dd.MM.yyyy HH:mm", UTC);
  private static final DateFormatter dateAndTimeWithComaFormat = new DateFormatter("dd.MM.yyyy, HH:mm", UTC);
  private static final DateFormatter dateAndTimeAndSecondFormat = new DateFormatter("dd.MM.yyyy HH:mm:ss", UTC);
  private static final DateFormatter fullTimeFormat = new DateFormatter("HH:mm:ss", UTC);
  private static final DateFormatter timeFormat = new DateFormatter("HH:mm", UTC);
  private static final DateFormatter dayAndTimeShortFormat = new DateFormatter("dd.MM HH:mm", UTC);

  private static final DateFormatter[] organizationFormats = {
      longFormat, format16Marks, mediumFormat, shortFormat, dateAndTimeFormat, dateAndTimeWithComaFormat,
      dateAndTimeAndSecondFormat, fullTimeFormat, timeFormat, dayAndTimeShortFormat
  };

  private DateUtils2() {
  }

  /** Moves every local format to the organization time zone. */
  public static void updateDateFormatTimeZone(TimeZone timeZone) {
    for (DateFormatter format : organizationFormats) {
      format.setTimeZone(timeZone);
    }
  }

  public static String formatLong(Date date) {
    return longFormat.format(date);
  }

  public static String formatLong(Date date, TimeZone timeZone) {
    return new DateFormatter("yyyy-MM-dd'T'HH:mm:ss", timeZone).format(date);
  }

  public static String formatLongUTC(Date date) {
    return longUTCFormat.format(date);
  }

  public static Date parseLong(String text) throws ParseException {
    return longFormat.parse(text);
  }

  public static Date parse16Marks(String text) throws ParseException {
    return format16Marks.parse(text);
  }

  public static Date parseMedium(String text) throws ParseException {
    return mediumFormat.parse(text);
  }

  public static Date parseShort(String text) throws ParseException {
    return shortFormat.parse(text);
  }

  public static Date parseLongUTC(String text) throws ParseException {
    return longUTCFormat.parse(text);
  }

  public static Date parseShortUTC(String text) throws ParseException {
    return shortUTCFormat.parse(text);
  }

  public static String formatDateAndTime(Date date) {
    return dateAndTimeFormat.format(date);
  }

  public static String formatDateAndTimeWithComa(Date date) {
    return dateAndTimeWithComaFormat.format(date);
  }

  public static String formatDateAndTimeAndSecond(Date date) {
    return dateAndTimeAndSecondFormat.format(date);
  }

  public static String formatFullTime(Date date) {
    return fullTimeFormat.format(date);
  }

  public static String formatTime(Date date) {
    return timeFormat.format(date);
  }

  public static String formatDayAndTimeShort(Date date) {
    return dayAndTimeShortFormat.format(date);
  }

  /** A number of seconds as HH:MM:SS. */
  public static String getTimeString(int timeInSeconds) {
    int hours = timeInSeconds / 3600;
    int minutes = (timeInSeconds - hours * 3600) / 60;
    int seconds = timeInSeconds - hours * 3600 - minutes * 60;
    return String.format(java.util.Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
  }

  /** The time between the two dates as HH:MM:SS. */
  public static String formatTimeSecLength(Date from, Date to) {
    return getTimeString((int) (Math.abs(to.getTime() - from.getTime()) / 1000L));
  }
}
