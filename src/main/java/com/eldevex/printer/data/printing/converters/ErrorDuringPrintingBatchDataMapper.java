/*
 * Converts between the PrintingResult DTO and ErrorDuringPrintingBatchDataException in both
 * directions. Each error crosses as a printout type, a message string and a skip flag. fromDTO
 * wraps the string in a new PrinterDriverException, while toDTO keeps only the exception's
 * message, so the original exception type and stack trace are not carried across.
 */
package com.eldevex.printer.data.printing.converters;

import app.functional.Stream;

import com.eldevex.printer.domain.dto.printerServer.PrintingResult;
import com.eldevex.printer.domain.dto.printerServer.PrintoutError;
import com.eldevex.printer.domain.exception.ErrorDuringPrintingBatchDataException;
import com.eldevex.printer.domain.exception.PrinterDriverException;

import java.util.LinkedList;
import java.util.List;

public final class ErrorDuringPrintingBatchDataMapper {
    public static ErrorDuringPrintingBatchDataException fromDTO(PrintingResult result) {
        final ErrorDuringPrintingBatchDataException exception = new ErrorDuringPrintingBatchDataException();
        exception.setMainPrintoutSuccess(result.getMainPrintoutSuccess());

        Stream.on(result.getErrors()).forEach(printoutError -> addErrorFromDTO(exception, printoutError));

        return exception;
    }

    public static PrintingResult toDTO(ErrorDuringPrintingBatchDataException ex) {
        // A null exception maps to a null result.
        if (ex == null) {
            return null;
        }
        LinkedList<PrintoutError> errors = toDTO(ex.getErrorDatas());
        return new PrintingResult(ex.isMainPrintoutSuccess(), errors);
    }

    /**
     * Entries keep the order of the input list.
     */
    public static LinkedList<PrintoutError> toDTO(List<ErrorDuringPrintingBatchDataException.PrintoutErrorData> errorDatas) {
        final LinkedList<PrintoutError> errors = new LinkedList<>();
        Stream.on(errorDatas).forEach(data -> addPrintoutToList(errors, data));
        return errors;
    }

    private static void addErrorFromDTO(ErrorDuringPrintingBatchDataException ex, PrintoutError printoutError) {
        // The DTO's exception text becomes the message of a plain PrinterDriverException, whatever
        // kind of error it first came from.
        ex.addError(printoutError.getPrintoutType(), new PrinterDriverException(printoutError.getException()), printoutError.isSkipInCaseOfException());
    }

    private static void addPrintoutToList(LinkedList<PrintoutError> e, ErrorDuringPrintingBatchDataException.PrintoutErrorData data) {
        // Only getMessage() of the stored exception is kept.
        e.add(new PrintoutError(data.printoutType, data.exception.getMessage(), data.isSkipInCaseOfException));
    }
}
