/*
 * Lets ObjectBox store ApplicationProvider properties as constant-name strings through the shared
 * generic enum converter.
 */
package com.eldevex.kds.domain.converter;

import app.kds.order.ApplicationProvider;

public class EnumConverters$ApplicationProviderConverter extends EnumConverters$GenericEnumConverter<ApplicationProvider> {
    public EnumConverters$ApplicationProviderConverter() {
        super(ApplicationProvider.class);
    }
}
