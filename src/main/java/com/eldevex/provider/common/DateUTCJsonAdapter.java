package com.eldevex.provider.common;

import jsonstream.JsonReader;
import jsonstream.JsonWriter;

import app.convert.ModelConverter;

import app.functional.DateUtils2;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.Date;

/**
 * Gson adapter for dates exchanged in UTC, such as updated_at fields.
 */
public class DateUTCJsonAdapter extends TypeAdapter {

    public final ModelConverter converter = new ModelConverter(0);

    public DateUTCJsonAdapter() {
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        return converter.parseDate(reader.nextString());
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Date date = (Date) value;
        // A null date is written as JSON null rather than passed to the formatter.
        writer.value(date == null ? null : DateUtils2.formatLongUTC(date));
    }

}
