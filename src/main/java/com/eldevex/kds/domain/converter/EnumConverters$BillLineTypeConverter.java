/*
 * Lets ObjectBox persist BillLineType properties as name strings by passing the enum class to the
 * generic converter.
 */
package com.eldevex.kds.domain.converter;

import app.kds.order.BillLineType;

public class EnumConverters$BillLineTypeConverter extends EnumConverters$GenericEnumConverter<BillLineType> {
    public EnumConverters$BillLineTypeConverter() {
        super(BillLineType.class);
    }
}
