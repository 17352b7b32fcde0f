package com.eldevex.kds.domain.model;

/**
 * Release channel of an application version; sent by constant name.
 */
public enum VersionChannel {
    PROD,
    TEST
}
