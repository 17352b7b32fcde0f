package convert;

/** The organization time zone holder under the name the JSON date adapter reads it by. */
public final class OrganizationTimeZoneConverter extends TimeZoneSettings {
}
