package com.eldevex.kds.domain.model.device;

/**
 * Printer driver family. Its name is stored in the printer's "driver" parameter.
 */
public enum DeviceCategory {
    EPSON,
    TORVEREN,
    TORVEREN_OLD,
    TORVEREN_VERO,
    NOVITUS,
    NOVITUS_NEXT_ONE,
    ELZAB_STX,
    ELZAB_POS,
    EMAR,
    APPLICATION,
    CONSOLE,
    TOAST,
    FISCALIZATION_TEST_TOAST,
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

    /**
     * Ticket printers, which the order printout can use; the fiscal families are not listed.
     */
    public boolean isPrintable() {
        switch (this) {
            case EPSON:
            case APPLICATION:
            case CONSOLE:
            case TOAST:
            case Sunmi:
            case SunmiInnerPrinter:
            case IminSwiftInnerPrinter:
            case PaxInnerPrinter:
                return true;
            default:
                return false;
        }
    }
}
