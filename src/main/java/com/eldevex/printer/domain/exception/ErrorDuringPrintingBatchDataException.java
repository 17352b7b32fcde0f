/*
 * Checked exception that gathers the failures from printing a batch. Each addError call appends
 * the failed job type, its driver exception and a skip flag, in call order. A separate flag
 * records whether the main printout succeeded. The Gson names on the fields let the collected
 * state be serialized.
 */
package com.eldevex.printer.domain.exception;

import com.google.gson.annotations.SerializedName;

import printout.PrintJobType;

import app.receipt.model.FiscalReceipt;

import java.util.LinkedList;

public class ErrorDuringPrintingBatchDataException extends Exception {
    @SerializedName("fiscalizationInfo")
    private FiscalReceipt fiscalizationInfo;


    /**
     * Inner, non-static class, so each instance belongs to an enclosing exception; addError
     * creates these entries.
     */
    public class PrintoutErrorData {
        @SerializedName("printoutType")
        public PrintJobType printoutType;

        @SerializedName("exception")
        public Exception exception;

        @SerializedName("isSkipInCaseOfException")
        public boolean isSkipInCaseOfException;
    }

    @SerializedName("convertedExceptionMessage")
    private String convertedExceptionMessage;

    @SerializedName("batchDataTypeExceptionMap")
    private final LinkedList<PrintoutErrorData> errorDatas = new LinkedList<>();

    private static boolean matchesPrintoutType(final PrintJobType printoutType, final PrintoutErrorData printoutErrorData) {
        return printoutErrorData.printoutType == printoutType;
    }


    /**
     * Prints the stack trace to standard error before recording the entry. Repeated calls with the
     * same job type add separate entries rather than replacing earlier ones.
     */
    public final void addError(final PrintJobType printoutType, final PrinterDriverException GPPE, final boolean isSkipInCaseOfException) {
        GPPE.printStackTrace();
        PrintoutErrorData errorData = new PrintoutErrorData();
        errorData.printoutType = printoutType;
        errorData.exception = GPPE;
        errorData.isSkipInCaseOfException = isSkipInCaseOfException;
        this.errorDatas.add(errorData);
    }

    /**
     * Returns the live list as a raw type, not a copy, so callers must cast its entries to
     * PrintoutErrorData.
     */
    public final LinkedList getErrorDatas() {
        return this.errorDatas;
    }



    @SerializedName("mainPrintoutSuccess")
    private boolean mainPrintoutSuccess;

    public final boolean isMainPrintoutSuccess() {
        return this.mainPrintoutSuccess;
    }

    public final void setMainPrintoutSuccess(final boolean z) {
        this.mainPrintoutSuccess = z;
    }



    @SerializedName("mainPrintoutException")
    private Exception mainPrintoutIgnoredException;
}
