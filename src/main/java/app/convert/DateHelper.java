package app.convert;

import convert.TimeZoneSettings;

/** The organization time zone holder under the name the receipt mapper reads it by. */
public final class DateHelper extends TimeZoneSettings {
}
