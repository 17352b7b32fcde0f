/*
 * Lets ObjectBox store ApplicationCategory properties as constant-name strings through the shared
 * generic enum converter.
 */
package com.eldevex.kds.domain.converter;

import app.kds.order.ApplicationCategory;

public class EnumConverters$ApplicationCategoryConverter extends EnumConverters$GenericEnumConverter<ApplicationCategory> {
    public EnumConverters$ApplicationCategoryConverter() {
        super(ApplicationCategory.class);
    }
}
