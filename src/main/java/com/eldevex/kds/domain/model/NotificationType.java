package com.eldevex.kds.domain.model;

/**
 * Type of a terminal notification, read from the server's type text by constant name.
 */
public enum NotificationType {
    TERMINAL_EXPORT_DATABASE
}
