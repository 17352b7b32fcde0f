/*
 * Lets ObjectBox persist BillType properties as name strings using the generic enum converter.
 */
package com.eldevex.kds.domain.converter;

import app.kds.order.BillType;

public class EnumConverters$BillTypeConverter extends EnumConverters$GenericEnumConverter<BillType> {
    public EnumConverters$BillTypeConverter() {
        super(BillType.class);
    }
}
