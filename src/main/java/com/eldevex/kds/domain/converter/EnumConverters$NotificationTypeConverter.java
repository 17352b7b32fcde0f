/*
 * Lets ObjectBox store NotificationType properties as constant-name strings through the shared
 * generic enum converter.
 */
package com.eldevex.kds.domain.converter;

import com.eldevex.kds.domain.model.NotificationType;

public class EnumConverters$NotificationTypeConverter extends EnumConverters$GenericEnumConverter<NotificationType> {
    public EnumConverters$NotificationTypeConverter() {
        super(NotificationType.class);
    }
}
