/*
 * Printer driver error that carries the affected kitchen order lines in a public final field. Its
 * message is fixed to the class name, and the list is stored as given.
 */
package com.eldevex.printer.domain.exception;

import java.util.List;

public class PrintingKitchenOrderOnApplicationPrinterException
        extends PrinterDriverException {
    public final List<KitchenOrderLine> lines;

    public PrintingKitchenOrderOnApplicationPrinterException(final List<KitchenOrderLine> lines) {
        super("PrintingKitchenOrderOnApplicationPrinterException");
        this.lines = lines;
    }

    private static boolean printingStartedLine(final KitchenOrderLine kitchenOrderLine) {
        throw null;
    }

    public static final class KitchenOrderLine {
    }


}
