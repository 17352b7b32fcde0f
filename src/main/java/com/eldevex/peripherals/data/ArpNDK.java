package com.eldevex.peripherals.data;

/**
 * Access to the system ARP table. The system blocks reading it from API level 33 on; the
 * application then marks it disabled and callers probe addresses instead.
 */
public final class ArpNDK {

    public static boolean ARP_NDK_DISABLED_BY_SYSTEM = false;
}
