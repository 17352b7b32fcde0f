package com.eldevex.kds.domain.model;

/**
 * How the running app version relates to the one used last time. Stored as a setting by constant
 * name.
 */
public enum AppVersionState {
    NEW_INSTALLATION,
    NO_CHANGED_FROM_LAST_APP_USE,
    UPGRADED_TO_NEW_VERSION
}
