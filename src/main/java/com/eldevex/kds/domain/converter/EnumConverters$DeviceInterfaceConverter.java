/*
 * Lets ObjectBox store DeviceInterface properties as constant-name strings through the shared
 * generic enum converter.
 */
package com.eldevex.kds.domain.converter;

import com.eldevex.kds.domain.model.device.DeviceInterface;

public class EnumConverters$DeviceInterfaceConverter extends EnumConverters$GenericEnumConverter<DeviceInterface> {
    public EnumConverters$DeviceInterfaceConverter() {
        super(DeviceInterface.class);
    }
}
