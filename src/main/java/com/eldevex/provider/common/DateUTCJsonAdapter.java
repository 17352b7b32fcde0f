/*
 * Gson adapter that reads a JSON string into a Date with the UTC short or long parser, chosen by
 * string length, and writes dates in the long UTC format. Availability uses it for updated_at.
 */
package com.eldevex.provider.common;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.functional.DateUtils2;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.Date;

public class DateUTCJsonAdapter extends TypeAdapter {

    public DateUTCJsonAdapter() {
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        String s = reader.nextString();
        try {
            // The length cut matches the organization adapter: fewer than 9 characters selects the
            // short UTC parser.
            return s.length() < 9 ? DateUtils2.parseShortUTC(s) : DateUtils2.parseLongUTC(s);
        } catch (java.text.ParseException e) {
            throw new IOException(e);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Date date = (Date) value;
        // A null Date becomes JSON null.
        writer.value(date == null ? null : DateUtils2.formatLongUTC(date));
    }

}
