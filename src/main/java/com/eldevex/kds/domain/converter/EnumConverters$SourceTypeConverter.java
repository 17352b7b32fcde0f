/*
 * Lets ObjectBox persist SourceType properties as name strings using the generic enum converter.
 */
package com.eldevex.kds.domain.converter;

import app.kds.order.SourceType;

public class EnumConverters$SourceTypeConverter extends EnumConverters$GenericEnumConverter<SourceType> {
    public EnumConverters$SourceTypeConverter() {
        super(SourceType.class);
    }
}
