package com.eldevex.kds.domain.model.device;

/**
 * Printer driver family. Its name is stored in the printer's "driver" parameter.
 */
public enum DeviceCategory {
    EPSON,
    TORVEREN,
    TORVEREN_OLD,
    NOVITUS,
    NOVITUS_NEXT_ONE,
    ELZAB_STX,
    EMAR,
    APPLICATION,
    Sunmi,
    SunmiInnerPrinter,
    IminSwiftInnerPrinter,
    PaxInnerPrinter;

    /**
     * LAN printers of every family listen on the raw printing port, the same 9100 a new Printer
     * starts with.
     */
    public int getDefaultPort() {
        return 9100;
    }
}
