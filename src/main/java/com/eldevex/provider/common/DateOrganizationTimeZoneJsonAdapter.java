/*
 * Gson adapter that reads a JSON string into a Date and writes a Date back as a string formatted
 * with the organization time zone constant of OrganizationTimeZoneConverter. Organization attaches
 * it to its license expiry field.
 */
package com.eldevex.provider.common;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import convert.OrganizationTimeZoneConverter;

import app.functional.DateUtils2;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.Date;

public class DateOrganizationTimeZoneJsonAdapter extends TypeAdapter {

    public final OrganizationTimeZoneConverter converter = new OrganizationTimeZoneConverter();

    public DateOrganizationTimeZoneJsonAdapter() {
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // The token is read as a string and parsed in the organization time zone.
        String s = reader.nextString();
        try {
            // A string under 9 characters, such as an 8-character value, goes to the short parser;
            // one of 9 characters or more goes to the long parser.
            return s.length() < 9 ? DateUtils2.parseShort(s) : DateUtils2.parseLong(s);
        } catch (java.text.ParseException e) {
            // The ParseException is wrapped because TypeAdapter.read may only throw IOException.
            throw new IOException(e);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Date date = (Date) value;
        // A null Date is written as JSON null instead of a formatted string.
        writer.value(date == null ? null : DateUtils2.formatLong(date, OrganizationTimeZoneConverter.ORGANIZATION_TIME_ZONE));
    }

}
