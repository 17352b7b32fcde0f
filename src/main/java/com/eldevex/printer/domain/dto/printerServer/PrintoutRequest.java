package com.eldevex.printer.domain.dto.printerServer;

import json.JsonName;
import printout.PrintJob;
import text.BasePrinterText;

import java.util.List;

public class PrintoutRequest {
    /**
     * Both fields are final and set only here, and this class exposes no getters for them.
     */
    public PrintoutRequest(final PrintJob printoutParameters, final List<BasePrinterText> basePrinterTexts) {
        this.basePrinterTexts = basePrinterTexts;
        this.printoutParameters = printoutParameters;
    }

    @JsonName("printoutParameters")
    private final PrintJob printoutParameters;

    @JsonName("basePrinterTexts")
    private final List<BasePrinterText> basePrinterTexts;


}
