/*
 * Lets ObjectBox persist WeightedType properties as name strings by handing its class to the
 * generic converter.
 */
package com.eldevex.kds.domain.converter;

import app.kds.order.WeightedType;

public class EnumConverters$WeightedTypeConverter extends EnumConverters$GenericEnumConverter<WeightedType> {
    public EnumConverters$WeightedTypeConverter() {
        super(WeightedType.class);
    }
}
