package com.eldevex.kds.domain.model;

/**
 * Type of a terminal notification, read from the server's type text by constant name. The code
 * names no constant of its own.
 */
public enum NotificationType {
}
