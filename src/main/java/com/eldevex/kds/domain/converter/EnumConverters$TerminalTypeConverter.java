/*
 * Lets ObjectBox persist TerminalType properties as name strings by handing its class to the
 * generic converter.
 */
package com.eldevex.kds.domain.converter;

import app.kds.order.TerminalType;

public class EnumConverters$TerminalTypeConverter extends EnumConverters$GenericEnumConverter<TerminalType> {
    public EnumConverters$TerminalTypeConverter() {
        super(TerminalType.class);
    }
}
