/*
 * The ways a device can connect. toString returns the stored text, which is the same as each
 * constant's name.
 */
package com.eldevex.kds.domain.model.device;

public enum DeviceInterface {
    INTERNAL("INTERNAL"),
    LAN("LAN"),
    BLUETOOTH("BLUETOOTH"),
    @Deprecated
    NEXT("NEXT"),
    USB("USB"),
    COM("COM");

    private final String value;

    DeviceInterface(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
