package com.eldevex.kds.domain.model;

/**
 * Which client application new versions are looked up for; sent by constant name.
 */
public enum ClientType {
    ANDROID_KDS
}
