/*
 * Lets ObjectBox store RequestItemType properties as constant-name strings through the shared
 * generic enum converter.
 */
package com.eldevex.kds.domain.converter;

import com.eldevex.kds.domain.model.RequestItemType;

public class EnumConverters$RequestItemTypeConverter extends EnumConverters$GenericEnumConverter<RequestItemType> {
    public EnumConverters$RequestItemTypeConverter() {
        super(RequestItemType.class);
    }
}
