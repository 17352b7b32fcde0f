/*
 * Turns dates, durations, tax numbers and resource names into display strings for an Android app.
 * The date helpers read fields from a Calendar and compare them with the current moment, so the
 * same Date can print differently depending on when it is formatted. The day and month switches
 * map Calendar constants to localized string resources, and the date formatters splice their
 * results into the output. The resource helpers find a resource id by name at run time through
 * Resources.getIdentifier. The string variants report a miss as a non-fatal crash report and fall
 * back to readable text, while the plural variants throw.
 */
package app.util.text;

import android.content.Context;
import android.content.res.Resources;

import com.eldevex.kds.R;

import java.util.Calendar;
import java.util.Date;

import reporting.CrashReporter;
import reporting.Severity;

/**
 * All members are static, and each Calendar.getInstance call uses the default time zone and
 * locale, so results shift if either changes.
 */
public final class StringUtils {

    /**
     * Expects a Calendar.DAY_OF_WEEK value, SUNDAY (1) through SATURDAY (7); any other number
     * falls through to the empty string.
     */
    public static String extractDayValue(Context context, int day) {
        switch (day) {
            case Calendar.SUNDAY:
                return context.getString(R.string.common_dates_day_field_sunday_title);
            case Calendar.MONDAY:
                return context.getString(R.string.common_dates_day_field_monday_title);
            case Calendar.TUESDAY:
                return context.getString(R.string.common_dates_day_field_tuesday_title);
            case Calendar.WEDNESDAY:
                return context.getString(R.string.common_dates_day_field_wednesday_title);
            case Calendar.THURSDAY:
                return context.getString(R.string.common_dates_day_field_thursday_title);
            case Calendar.FRIDAY:
                return context.getString(R.string.common_dates_day_field_friday_title);
            case Calendar.SATURDAY:
                return context.getString(R.string.common_dates_day_field_saturday_title);
        }
        return "";
    }

    /**
     * Expects Calendar.MONTH, which is zero-based (JANUARY is 0, DECEMBER is 11); an out-of-range
     * value gives the empty string, which callers splice into their output unchanged.
     */
    private static String extractMonthShortValue(Context context, int month) {
        switch (month) {
            case Calendar.JANUARY:
                return context.getString(R.string.common_dates_month_field_january_short);
            case Calendar.FEBRUARY:
                return context.getString(R.string.common_dates_month_field_february_short);
            case Calendar.MARCH:
                return context.getString(R.string.common_dates_month_field_march_short);
            case Calendar.APRIL:
                return context.getString(R.string.common_dates_month_field_april_short);
            case Calendar.MAY:
                return context.getString(R.string.common_dates_month_field_may_short);
            case Calendar.JUNE:
                return context.getString(R.string.common_dates_month_field_june_short);
            case Calendar.JULY:
                return context.getString(R.string.common_dates_month_field_july_short);
            case Calendar.AUGUST:
                return context.getString(R.string.common_dates_month_field_august_short);
            case Calendar.SEPTEMBER:
                return context.getString(R.string.common_dates_month_field_september_short);
            case Calendar.OCTOBER:
                return context.getString(R.string.common_dates_month_field_october_short);
            case Calendar.NOVEMBER:
                return context.getString(R.string.common_dates_month_field_november_short);
            case Calendar.DECEMBER:
                return context.getString(R.string.common_dates_month_field_december_short);
        }
        return "";
    }

    /**
     * Only a 10-character input is grouped 3-3-2-2 with single spaces, so "1234567890" becomes
     * "123 456 78 90"; null returns null, and any other length, including an already spaced
     * number, comes back untouched.
     */
    public static String formatTaxIdNo(String taxIdNo) {
        if (taxIdNo == null) {
            return null;
        }
        String formated = "";
        if (taxIdNo.length() == 10) {
            formated += taxIdNo.charAt(0);
            formated += taxIdNo.charAt(1);
            formated += taxIdNo.charAt(2);
            formated += " ";
            formated += taxIdNo.charAt(3);
            formated += taxIdNo.charAt(4);
            formated += taxIdNo.charAt(5);
            formated += " ";
            formated += taxIdNo.charAt(6);
            formated += taxIdNo.charAt(7);
            formated += " ";
            formated += taxIdNo.charAt(8);
            formated += taxIdNo.charAt(9);
        } else {
            return taxIdNo;
        }
        return formated;
    }

    /**
     * Picks the format by distance from now: a different calendar year gives "<day> <short month>
     * <year>", the same year but a different day gives "<short month> <day>", and today gives the
     * clock time with an unpadded hour, such as 9:05.
     */
    public static String getDateStringDependOnNow(Context context, Date date) {
        if (date == null) {
            return "";
        }

        String result = "";
        Date now = new Date();

        Calendar calendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();

        calendar.setTime(date);
        nowCalendar.setTime(now);

        if (calendar.get(Calendar.YEAR) != nowCalendar.get(Calendar.YEAR)) {
            result = calendar.get(Calendar.DATE) + " " +
                    extractMonthShortValue(context, calendar.get(Calendar.MONTH)) + " " +
                    calendar.get(Calendar.YEAR);
        } else {
            // The years already match here, so comparing DAY_OF_YEAR alone decides whether the
            // date is today.
            if (calendar.get(Calendar.DAY_OF_YEAR) != nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                result = new StringBuilder(extractMonthShortValue(context, calendar.get(Calendar.MONTH))).append(" ").append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
            } else {
                int minutes = calendar.get(Calendar.MINUTE);
                // Only the minutes are zero-padded, so both 14:07 and 9:30 are possible and the
                // width varies.
                result = calendar.get(Calendar.HOUR_OF_DAY) + ":" + (minutes < 10 ? ("0" + minutes) : minutes);
            }

        }
        return result;
    }

    /**
     * getIdentifier yields 0 when no "plurals" resource has this name, and that case throws a
     * RuntimeException directly instead of falling back as the string lookups do.
     * getQuantityString picks the quantity form for count by the locale's plural rules and formats
     * formatArgs into it.
     */
    public static String getPluralResourceByName(String value, Context context, int count, Object... formatArgs) {
        try {
            String packageName = context.getPackageName();
            int pluralResource = context.getResources().getIdentifier(value, "plurals", packageName);
            if (pluralResource == 0) {
                throw new RuntimeException("Can not find string for " + value + " string resource name");
            }
            return context.getResources().getQuantityString(pluralResource, count, formatArgs);
        } catch (Resources.NotFoundException e) {
            throw new RuntimeException("Can not find plural for " + value + " plural resource name");
        }
    }

    /**
     * The resource name is value and enumName joined with no separator, so "state_" and "OPEN"
     * look up "state_OPEN". When that resource is missing, a non-fatal report is sent and the bare
     * enumName is returned instead.
     */
    public static String getStringResourceByName(String value, String enumName, Context context) {
        value = value + enumName;
        try {
            String packageName = context.getPackageName();
            int stringResource = context.getResources().getIdentifier(value, "string", packageName);
            if (stringResource == 0) {
                CrashReporter.report("Can not find string for " + value + " string resource name", "StringUtils.getStringResourceByName", Severity.NONFATAL);
                return enumName;
            }
            return context.getString(stringResource);
        } catch (Resources.NotFoundException e) {
            CrashReporter.report("Can not find string for " + value + " string resource name", "StringUtils.getStringResourceByName", Severity.NONFATAL);
            return enumName;
        }
    }

    /**
     * Splits the seconds into hours, minutes and seconds, padding each to two digits: 3725 gives 1
     * hour with 125 seconds left, then 2 minutes and 5 seconds, so "01:02:05". Hours are not
     * wrapped at 24, so 90000 gives "25:00:00".
     */
    public static String getTimeString(int timeInSeconds) {
        int hours = timeInSeconds / 3600;
        int leftSeconds = timeInSeconds - hours * 3600;
        int minutes = leftSeconds / 60;
        int seconds = leftSeconds - minutes * 60;
        return (hours < 10 ? ("0" + hours) : hours) + ":" + (minutes < 10 ? ("0" + minutes) : minutes) + ":" + (seconds < 10 ? ("0" + seconds) : seconds);
    }

    /**
     * Uses the same lookup as the formatting overload but returns the chosen quantity text without
     * substituting any arguments.
     */
    public static String getPluralResourceByName(String value, Context context, int count) {
        try {
            String packageName = context.getPackageName();
            int pluralResource = context.getResources().getIdentifier(value, "plurals", packageName);
            if (pluralResource == 0) {
                throw new RuntimeException("Can not find string for " + value + " string resource name");
            }
            return context.getResources().getQuantityString(pluralResource, count);
        } catch (Resources.NotFoundException e) {
            throw new RuntimeException("Can not find plural for " + value + " plural resource name");
        }
    }

    /**
     * A missing name is reported as non-fatal and the raw resource name is returned, so the UI
     * shows the key instead of failing.
     */
    public static String getStringResourceByName(String value, Context context) {
        try {
            String packageName = context.getPackageName();
            int stringResource = context.getResources().getIdentifier(value, "string", packageName);
            if (stringResource == 0) {
                CrashReporter.report("Can not find string for " + value + " string resource name", "StringUtils.getStringResourceByName", Severity.NONFATAL);
                return value;
            }
            return context.getString(stringResource);
        } catch (Resources.NotFoundException e) {
            CrashReporter.report("Can not find string for " + value + " string resource name", "StringUtils.getStringResourceByName", Severity.NONFATAL);
            return value;
        }
    }

    /**
     * An id of 0 falls back to the raw name as in the plain overload, but a
     * Resources.NotFoundException from getString is rethrown as a RuntimeException instead of
     * being reported.
     */
    public static String getStringResourceByName(String value, Context context, Object... args) {
        try {
            String packageName = context.getPackageName();
            int stringResource = context.getResources().getIdentifier(value, "string", packageName);
            if (stringResource == 0) {
                CrashReporter.report("Can not find string for " + value + " string resource name", "StringUtils.getStringResourceByName", Severity.NONFATAL);
                return value;
            }
            return context.getString(stringResource, args);
        } catch (Resources.NotFoundException e) {
            throw new RuntimeException("Can not find string for " + value + " string resource name");
        }
    }

    /**
     * Always starts with the time from getHoursString. For a different day it appends the
     * upper-cased weekday and "<day> <short month>", and for a different year it also appends the
     * year, giving for example "9:05, <WEEKDAY>, 3 <short month> 2020".
     */
    public static String getDateStringForActivities(Context context, Date date) {
        if (date == null) {
            return "";
        }

        String result = getHoursString(date);
        Date now = new Date();

        Calendar calendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();

        calendar.setTime(date);
        nowCalendar.setTime(now);

        // Comparing the year as well keeps the same day number in another year from counting as
        // today.
        if (calendar.get(Calendar.DAY_OF_YEAR) != nowCalendar.get(Calendar.DAY_OF_YEAR) || calendar.get(Calendar.YEAR) != nowCalendar.get(Calendar.YEAR)) {
            result = new StringBuilder(new StringBuilder(result).append(", ").append(extractDayValue(context, calendar.get(Calendar.DAY_OF_WEEK)).toUpperCase()).toString()).append(", ").append(calendar.get(Calendar.DAY_OF_MONTH)).append(" ").append(extractMonthShortValue(context, calendar.get(Calendar.MONTH))).toString();
        }

        if (calendar.get(Calendar.YEAR) != nowCalendar.get(Calendar.YEAR)) {
            result += " " + calendar.get(Calendar.YEAR);
        }

        return result;
    }

    /**
     * Gives the localized "today" text for the current day. For any other day it gives the
     * upper-cased weekday, then ", <day> <short month>", and appends the year only when it differs
     * from the current one.
     */
    public static String getDateStringForReservations(Context context, Date date) {
        if (date == null) {
            return "";
        }
        String result = "";
        Date now = new Date();

        Calendar calendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();

        calendar.setTime(date);
        nowCalendar.setTime(now);

        if (calendar.get(Calendar.DAY_OF_YEAR) != nowCalendar.get(Calendar.DAY_OF_YEAR) || calendar.get(Calendar.YEAR) != nowCalendar.get(Calendar.YEAR)) {
            result = result + extractDayValue(context, calendar.get(Calendar.DAY_OF_WEEK)).toUpperCase();
            result = new StringBuilder(result).append(", ").append(calendar.get(Calendar.DAY_OF_MONTH)).append(" ").append(extractMonthShortValue(context, calendar.get(Calendar.MONTH))).toString();
        } else {
            if (calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                result += context.getString(R.string.common_dates_day_field_today_title);
            }
        }

        if (calendar.get(Calendar.YEAR) != nowCalendar.get(Calendar.YEAR)) {
            result += " " + calendar.get(Calendar.YEAR);
        }

        return result;
    }

    /**
     * Gives 24-hour clock time with an unpadded hour and zero-padded minutes, for example 9:05;
     * null gives the empty string.
     */
    public static String getHoursString(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int minutes = calendar.get(Calendar.MINUTE);
        return calendar.get(Calendar.HOUR_OF_DAY) + ":" + (minutes < 10 ? ("0" + minutes) : minutes);
    }

    /**
     * Builds the key "<categoryName>_<constant name>", so "status" with READY gives
     * "status_READY", and resolves it through the two-argument string lookup, so a missing key is
     * reported and returned as is.
     */
    public static String getEnumUIStringValue(Context context, Enum value, String categoryName) {
        return getStringResourceByName(new StringBuilder(categoryName).append("_").append(value.name()).toString(), context);
    }
}
