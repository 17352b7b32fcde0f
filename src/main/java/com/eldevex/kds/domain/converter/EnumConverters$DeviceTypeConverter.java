/*
 * Lets ObjectBox persist DeviceType properties as name strings by handing its class to the generic
 * converter.
 */
package com.eldevex.kds.domain.converter;

import com.eldevex.kds.domain.model.device.DeviceType;

public class EnumConverters$DeviceTypeConverter extends EnumConverters$GenericEnumConverter<DeviceType> {
    public EnumConverters$DeviceTypeConverter() {
        super(DeviceType.class);
    }
}
