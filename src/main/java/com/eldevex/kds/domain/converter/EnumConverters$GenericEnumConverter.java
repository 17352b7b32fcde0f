/*
 * Converts enum properties of type T to and from strings for ObjectBox. Subclasses only supply the
 * enum class, which is kept for decoding.
 */
package com.eldevex.kds.domain.converter;

import app.convert.EnumUtils;

import io.objectbox.converter.PropertyConverter;

class EnumConverters$GenericEnumConverter<T extends Enum<T>> implements PropertyConverter<T, String> {

    private final Class<T> type;

    public EnumConverters$GenericEnumConverter(Class<T> type) {
        this.type = type;
    }

    @Override
    public String convertToDatabaseValue(T value) {
        // A null enum is written as null. Otherwise the value is written as name(), so renaming a
        // constant changes its stored form.
        if (value == null) {
            return null;
        } else {
            return value.name();
        }
    }

    @Override
    public T convertToEntityProperty(String value) {
        return EnumUtils.transformEnumValue(value, type);
    }
}
