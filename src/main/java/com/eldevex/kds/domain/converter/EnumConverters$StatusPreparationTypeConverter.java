/*
 * Lets ObjectBox store OrderStatus properties as constant-name strings through the shared generic
 * converter, despite the class name.
 */
package com.eldevex.kds.domain.converter;

import app.kds.order.OrderStatus;

public class EnumConverters$StatusPreparationTypeConverter extends EnumConverters$GenericEnumConverter<OrderStatus> {
    public EnumConverters$StatusPreparationTypeConverter() {
        super(OrderStatus.class);
    }
}
