package com.eldevex.kds.domain.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

/**
 * Stores a string-to-string map as a JSON object, keeping the order of its entries.
 */
public class StringStringMapConverter implements PropertyConverter<LinkedHashMap<String, String>, String> {

    private static final Gson GSON = new Gson();

    private static final Type MAP_TYPE = new TypeToken<LinkedHashMap<String, String>>() {
    }.getType();

    /**
     * A null map is stored as null.
     */
    @Override
    public String convertToDatabaseValue(LinkedHashMap<String, String> map) {
        if (map == null) {
            return null;
        }
        return GSON.toJson(map, MAP_TYPE);
    }

    /**
     * Null text gives an empty map, so an entity read back always has a map to put into.
     */
    @Override
    public LinkedHashMap<String, String> convertToEntityProperty(String value) {
        if (value == null) {
            return new LinkedHashMap<>();
        }
        return GSON.fromJson(value, MAP_TYPE);
    }
}
