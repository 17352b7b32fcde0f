/*
 * Lists the kinds of status query sent to a printer through Epson command bytes. Each kind pairs
 * its request bytes with the error states and info states that the reply is checked against.
 * Callers read these values through the getters; the enum itself sends nothing and interprets no
 * reply. The state lists are never null after construction, while the request and the ignored
 * status are passed through as given.
 */
package printer3;

import printer3.state.PrinterInfoState;

import app.functional.FluentCollections;

import printer3.state.PrinterErrorState;

import com.eldevex.printer.data.drivers.impl.epson.EpsonCommands;

import java.util.Collections;
import java.util.List;

public enum PrinterStatusKind {

    /**
     * Requests a status with no error or info states to check, so both of its lists end up empty.
     */
    PRINTER_STATUS(
            EpsonCommands.PRINTER_STATUS_REQUEST,
            null,
            null,
            null
    ),

    OFFLINE_STATUS(
            EpsonCommands.READ_OFFLINE_STATUS_REQUEST,
            FluentCollections.asList(PrinterErrorState.PLATEN_IS_OPENED, PrinterErrorState.SOME_ERROR),
            FluentCollections.asList(PrinterInfoState.PAPER_FED_BY_FEED_BUTTON, PrinterInfoState.PRINTING_IN_PROGRESS),
            null
    ),

    ERROR_STATUS(
            EpsonCommands.READ_ERROR_STATUS_REQUEST,
            FluentCollections.asList(
                    PrinterErrorState.MECHANICAL_ERROR,
                    PrinterErrorState.AUTO_CUTTER_ERROR,
                    PrinterErrorState.UNRECOVERABLE_ERROR,
                    PrinterErrorState.AUTO_RECOVERABLE_ERROR
            ),
            null,
            null
    ),

    /**
     * The only kind given an ignored status byte; every other constant passes null.
     */
    PAPER_SENSOR_STATUS(
            EpsonCommands.READ_PAPER_SENSOR_STATUS_REQUEST,
            FluentCollections.asList(
                    PrinterErrorState.ROLL_END,
                    PrinterErrorState.ROLL_NOT_ADEQUATE,
                    PrinterErrorState.NO_PAPER
            ),
            FluentCollections.asList(PrinterInfoState.ROLL_NEAR_END),
            (byte) 18
    ),

    EXTERNAL_SENSOR_STATUS(
            EpsonCommands.READ_EXTERNAL_SENSOR_STATUS_REQUEST,
            FluentCollections.asList(
                    PrinterErrorState.PAPER_BLOCKED,
                    PrinterErrorState.DRAGGING_TICKET
            ),
            FluentCollections.asList(PrinterInfoState.TICKET_OUT_OR_TICKET_OUT_SENSOR_INVALID),
            null
    );

    private final List<Byte> request;

    private final List<PrinterErrorState> errorStatesToCheck;

    /**
     * Null for every kind except PAPER_SENSOR_STATUS; how the value is applied is up to the code
     * that reads it.
     */
    private final Byte ignoredStatus;

    private final List<PrinterInfoState> infoStatesToCheck;

    PrinterStatusKind(List<Byte> request, List<PrinterErrorState> errorStatesToCheck, List<PrinterInfoState> infoStatesToCheck, Byte ignoredStatus) {
        this.request = request;
        // A null list becomes an immutable empty list, so callers can iterate the results of the
        // getters without a null check.
        this.errorStatesToCheck = errorStatesToCheck == null ? Collections.<PrinterErrorState>emptyList() : errorStatesToCheck;
        this.infoStatesToCheck = infoStatesToCheck == null ? Collections.<PrinterInfoState>emptyList() : infoStatesToCheck;
        this.ignoredStatus = ignoredStatus;
    }

    public final List<PrinterErrorState> getErrorStatesToCheck() {
        return this.errorStatesToCheck;
    }

    public final Byte getIgnoredStatus() {
        return this.ignoredStatus;
    }

    public final List<PrinterInfoState> getInfoStatesToCheck() {
        return this.infoStatesToCheck;
    }

    public final List<Byte> getRequest() {
        return this.request;
    }

}
