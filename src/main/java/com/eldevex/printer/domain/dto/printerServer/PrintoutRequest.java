/*
 * Immutable Gson payload that pairs a print job's parameters with the items to print. It has no
 * getters, and its two fields are written out under the JSON names below.
 */
package com.eldevex.printer.domain.dto.printerServer;

import com.google.gson.annotations.SerializedName;
import printout.PrintJob;
import dto.PrintoutItemDto;

import java.util.List;

public class PrintoutRequest {
    public PrintoutRequest(final PrintJob printoutParameters, final List<PrintoutItemDto> basePrinterTexts) {
        this.basePrinterTexts = basePrinterTexts;
        this.printoutParameters = printoutParameters;
    }

    @SerializedName("printoutParameters")
    private final PrintJob printoutParameters;

    @SerializedName("basePrinterTexts")
    private final List<PrintoutItemDto> basePrinterTexts;


}
