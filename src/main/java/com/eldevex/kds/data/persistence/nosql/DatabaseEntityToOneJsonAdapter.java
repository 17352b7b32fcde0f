/*
 * Gson adapter for ObjectBox ToOne relations. A relation is written as its target id alone, and a
 * target id of 0 becomes JSON null. On reading, the value is skipped and null is returned, so
 * relations are never restored from JSON.
 */
package com.eldevex.kds.data.persistence.nosql;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.objectbox.relation.ToOne;

import java.io.IOException;

public class DatabaseEntityToOneJsonAdapter extends TypeAdapter<ToOne<?>> {

    @Override
    public void write(JsonWriter out, ToOne<?> value) throws IOException {
        // For a null relation this method writes nothing.
        if (value != null) {
            if (value.getTargetId() == 0L)
                out.jsonValue("null");
            else
                out.jsonValue(String.valueOf(value.getTargetId()));
        }
    }

    @Override
    public ToOne<?> read(JsonReader reader) {
        try {
            // Skipping consumes the whole value, so the reader moves on to the next token.
            reader.skipValue();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return null;
    }
}
