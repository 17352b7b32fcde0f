/*
 * Lets ObjectBox persist BillStatus properties as name strings using the generic enum converter.
 */
package com.eldevex.kds.domain.converter;

import app.kds.order.BillStatus;

public class EnumConverters$BillStatusConverter extends EnumConverters$GenericEnumConverter<BillStatus> {
    public EnumConverters$BillStatusConverter() {
        super(BillStatus.class);
    }
}
