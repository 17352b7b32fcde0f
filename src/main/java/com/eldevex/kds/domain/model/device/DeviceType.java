package com.eldevex.kds.domain.model.device;

/**
 * Kind of a peripheral device. Stored by constant name.
 */
public enum DeviceType {
    PRINTER,
    CASH_DRAWER,
    CODE_READER,
    PAYMENT_TERMINAL,
    WEIGHT,
    UNKNOWN
}
