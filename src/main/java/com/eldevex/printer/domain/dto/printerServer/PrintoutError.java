/*
 * Gson-serialized record of one failed printout: its job type, the exception text and whether that
 * failure may be skipped. The values are fixed at construction and read through the getters.
 */
package com.eldevex.printer.domain.dto.printerServer;

import com.google.gson.annotations.SerializedName;
import printout.PrintJobType;

public class PrintoutError {
    @SerializedName("printoutType")
    PrintJobType printoutType;
    /**
     * Holds only the message text, not the Throwable, so it serializes as a plain JSON string.
     */
    @SerializedName("exception")
    String exception;
    @SerializedName("isSkipInCaseOfException")
    boolean isSkipInCaseOfException;

    public PrintoutError(final PrintJobType printoutType, final String exception, final boolean isSkipInCaseOfException) {
        this.printoutType = printoutType;
        this.exception = exception;
        this.isSkipInCaseOfException = isSkipInCaseOfException;
    }

    public final String getException() {
        return this.exception;
    }


    public final PrintJobType getPrintoutType() {
        return this.printoutType;
    }


    public final boolean isSkipInCaseOfException() {
        return this.isSkipInCaseOfException;
    }
}
