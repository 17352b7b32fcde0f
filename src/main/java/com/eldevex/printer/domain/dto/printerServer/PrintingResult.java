/*
 * Gson-serialized outcome of a print request: a flag for whether the main printout succeeded and a
 * list of per-printout errors, both set only by the constructor.
 */
package com.eldevex.printer.domain.dto.printerServer;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

public class PrintingResult {

    @SerializedName("errors")
    private LinkedList<PrintoutError> errors = new LinkedList<>();

    /**
     * The passed list replaces the field's empty default, so a null argument leaves errors null.
     */
    public PrintingResult(final boolean printedSuccess, final LinkedList<PrintoutError> exceptions) {
        this.mainPrintoutSuccess = printedSuccess;
        this.errors = exceptions;
    }

    public final LinkedList<PrintoutError> getErrors() {
        return this.errors;
    }


    @SerializedName("mainPrintoutSuccess")
    private boolean mainPrintoutSuccess;

    public final boolean getMainPrintoutSuccess() {
        return this.mainPrintoutSuccess;
    }
}
