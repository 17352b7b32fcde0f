/*
 * Lets ObjectBox store EmployeeActivityType properties as constant-name strings through the shared
 * generic enum converter, which holds the class.
 */
package com.eldevex.kds.domain.converter;

import com.eldevex.kds.domain.model.EmployeeActivityType;

public class EnumConverters$EmployeeActivityTypeConverter extends EnumConverters$GenericEnumConverter<EmployeeActivityType> {
    public EnumConverters$EmployeeActivityTypeConverter() {
        super(EmployeeActivityType.class);
    }
}
