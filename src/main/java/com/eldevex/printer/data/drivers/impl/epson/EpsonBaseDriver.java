/*
 * Runs the shared job flow for the Epson drivers, which send bytes and read printer status through
 * their own printContent and readStatusByte. startJob may wait for the printer first. printJob
 * then makes sure kitchen jobs start at least WAIT_BEFORE_PRINTOUT_TIME after the previous
 * printout, marks whether a logo is pending and calls printContent. handleKitchenOrderResult can
 * then poll the printer until it is ready. Polling goes through waitUntilReady, which reads each
 * cached status kind with collectPrinterStates. It stops on a blocking error, on readiness or on
 * timeout.
 */
package com.eldevex.printer.data.drivers.impl.epson;

import printout.PrintJob;
import printout.PrintJobType;

import printer3.state.PrinterErrorState;
import printer3.state.PrinterInfoState;
import printer3.state.PrinterStatusResult;

import util.BitUtils;
import app.functional.DateUtils;
import app.functional.Stream;
import app.print.line.BillLine2;
import app.print.line.LogoLine;
import app.printer.PrinterConfig;

import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;
import com.eldevex.printer.domain.exception.PrinterDriverException;

import printer2.AbstractPrinterDriver;
import printer3.KeyList;
import printer3.PrinterStatusKind;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Driver for printing to epson printers
 */
public abstract class EpsonBaseDriver extends AbstractPrinterDriver {

    /**
     * Milliseconds: the occupied time after kitchen printouts, the polling limit after a printout,
     * and both the startJob polling limit and the minimum gap between printouts.
     */
    protected static final int WAIT_AFTER_PRINTOUT_TIME = 5000;
    protected static final int PRINTER_READY_TIMEOUT = 10000;
    protected static final int WAIT_BEFORE_PRINTOUT_TIME = 2000;

    /**
     * Only jobs of these types are delayed by the minimum gap in printJob.
     */
    public final List<PrintJobType> kitchenDocumentTypes = List.of(PrintJobType.KITCHEN_ORDER, PrintJobType.KITCHEN_COURSE);

    private static boolean isLogoLine(BillLine2 billLine) {
        return billLine instanceof LogoLine;
    }

    public static boolean isLogoPendingItem(BillLine2 line) {
        return isLogoPendingLine(line);
    }

    /**
     * A logo line is pending only when it is not limited to printing the local logo image.
     */
    private static boolean isLogoPendingLine(BillLine2 billLine) {
        return billLine instanceof LogoLine && !((LogoLine) billLine).getPrintOnlyLocalLogoImage();
    }

    /**
     * Both wait flags are fixed at construction, so changing printFooter later has no effect on
     * this driver.
     */
    public final boolean waitAfterPrint;
    public final boolean waitBeforePrint;
    /**
     * True only while printContent runs for a job that holds a pending logo line; cleared in the
     * finally block and by the subclass cancel methods.
     */
    public boolean logoPending;
    public List<BillLine2> printItems;
    /**
     * Stays null until the first printJob ends, so the first job is never delayed; it is set even
     * when that job fails.
     */
    public Date lastPrintoutTime = null;
    /**
     * Every status kind starts with a null cached value, and waitUntilReady polls each key of this
     * list.
     */
    public final KeyList<PrinterStatusKind> statusCache;

    public EpsonBaseDriver(PrinterConfig config) {
        super(config);
        final HashMap<PrinterStatusKind, Boolean> statuses = new HashMap<>();
        statuses.put(PrinterStatusKind.OFFLINE_STATUS, null);
        statuses.put(PrinterStatusKind.ERROR_STATUS, null);
        statuses.put(PrinterStatusKind.PAPER_SENSOR_STATUS, null);
        statuses.put(PrinterStatusKind.EXTERNAL_SENSOR_STATUS, null);
        statusCache = new KeyList<>(statuses);
        this.printItems = new LinkedList<>();

        final boolean epsonPrinterWaitAfterPrintout = config.printFooter;
        waitAfterPrint = epsonPrinterWaitAfterPrintout;
        waitBeforePrint = epsonPrinterWaitAfterPrintout;
    }

    @Override
    public final void handleKitchenOrderResult(Boolean isKitchenDocument) {
        if (waitAfterPrint) {
            Log.d("EPSON", "Waiting for printer to be ready after printout");
            // Kitchen documents must keep the printer busy for up to 5000 ms before idle counts as
            // ready; other documents count as ready at the first idle poll.
            final int occupiedTilemilis = isKitchenDocument ? WAIT_AFTER_PRINTOUT_TIME : 0;
            try {
                waitUntilReady(PRINTER_READY_TIMEOUT, occupiedTilemilis);
            } catch (PrinterDriverException e) {
                Log.d("EPSON", "PrinterDriverException");
                throw e;
            }
        }
    }

    @Override
    public final void startJob() {
        // Polls for at most 2000 ms with no occupied time, and throws if the printer is still busy
        // or reports a blocking error.
        if (waitBeforePrint) {
            waitUntilReady(WAIT_BEFORE_PRINTOUT_TIME, 0);
        }
    }

    @Override
    public final void printJob(PrintJob job, List<BillLine2> itemList) throws PrinterDriverException {
        final PrintJobType printJobType = job.getType();
        printItems = new LinkedList<>();
        Log.d("EPSON", "transaction init for: " + printJobType);
        // Example: a kitchen order that arrives 500 ms after the last printout sleeps 2000 - 500 =
        // 1500 ms; a gap of 2000 ms or more does not sleep.
        if (lastPrintoutTime != null) {
            if (kitchenDocumentTypes.contains(printJobType)) {
                final long waitBeforePrintoutTimeDiff = DateUtils.now().getTime() - lastPrintoutTime.getTime();
                Log.d("EPSON", "waitBeforePrintoutTime time diff: " + waitBeforePrintoutTimeDiff);
                if (waitBeforePrintoutTimeDiff < WAIT_BEFORE_PRINTOUT_TIME) {
                    try {
                        Thread.sleep(WAIT_BEFORE_PRINTOUT_TIME - waitBeforePrintoutTimeDiff);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the delay short, and the job still prints.
                        Log.d("EPSON", "InterruptedException");
                        // waiting canceled
                    }
                }
            }
        }
        printItems = itemList;
        try {
            // Computed before printContent so that the subclass sees the flag during the whole
            // write.
            logoPending = Stream.on(printItems).anyMatch(line -> isLogoPendingLine(line));
            printContent();
        } catch (Exception t) {
            Log.d("EPSON", "Exception");
            // Any failure, including IOException from printContent, reaches the caller as
            // PrinterDriverException with the cause kept.
            throw new PrinterDriverException(t.getMessage(), t);
        } finally {
            logoPending = false;
            lastPrintoutTime = DateUtils.now();
        }
    }

    public abstract void printContent() throws IOException;

    /**
     * Always false, so the calls in printContent change nothing.
     */
    public final boolean checkLogoStatus() {
        // the logo status is not queried from the printer
        return false;
    }

    /**
     * Subclasses return the first response byte, or null when every retry got no response.
     */
    public abstract Byte readStatusByte(int retries, List<Byte> bytes);

    /**
     * The loop polls every 50 ms until timeout ms have passed since entry. It returns when the
     * printer is ready, and throws when it hits a blocking error or runs out of time.
     */
    public final void waitUntilReady(int timeout, int occupiedTime) {
        final long readyTime = System.currentTimeMillis();
        boolean first = true;
        PrinterStatusResult statusResult = null;
        do {
            // New lists on each poll, so states from an earlier poll never build up.
            final ArrayList<PrinterErrorState> errorStates = new ArrayList<>();
            final ArrayList<PrinterInfoState> infoStates = new ArrayList<>();
            try {
                for (PrinterStatusKind statusKey : statusCache.keyList()) {
                    final Boolean status = collectPrinterStates(statusKey, errorStates, infoStates);
                    final HashMap<PrinterStatusKind, Boolean> cachedStatuses = statusCache.map;
                    // What gets cached is whether the status could be read, not the status byte
                    // itself.
                    if (cachedStatuses.containsKey(statusKey) && cachedStatuses.get(statusKey) != status) {
                        cachedStatuses.put(statusKey, status);
                    }
                }

                statusResult = new PrinterStatusResult(errorStates, infoStates);
            } catch (PrinterDriverException e) {
                // Driver exceptions pass through unchanged; I/O failures become communication
                // exceptions and other failures become driver exceptions, with only the message
                // kept.
                throw e;
            } catch (Exception t) {
                if (t instanceof IOException) {
                    throw new PrinterDriverCommunicationException(t.getMessage());
                }
                throw new PrinterDriverException(t.getMessage());
            }

            // Any of these four errors ends the loop at once, and the exception after the loop is
            // thrown.
            if (errorStates.contains(PrinterErrorState.NO_PAPER) || errorStates.contains(PrinterErrorState.ROLL_END) || errorStates.contains(PrinterErrorState.PLATEN_IS_OPENED) || errorStates.contains(PrinterErrorState.MECHANICAL_ERROR)) {
                // stop waiting on a blocking printer error
                Log.d("EPSON", "Printer error: " + statusResult.getErrorStates());
                break;
            }

            boolean printerReady = !infoStates.contains(PrinterInfoState.PRINTING_IN_PROGRESS);

            // ready once a running printout has finished or the occupied time has passed
            if (!printerReady) {
                first = false;
            } else if (!first || System.currentTimeMillis() - readyTime > occupiedTime) {
                // waiting passed
                Log.d("EPSON", "Printer is ready");
                return;
            }

            Log.d("EPSON", "Waiting for printer to be ready");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }

        } while (System.currentTimeMillis() - readyTime < timeout);
        // statusResult is set here because every pass either sets it or throws.
        Log.d("EPSON", "Printer error: " + statusResult.getErrorStates());
        throw new PrinterDriverException("Printer error: " + statusResult.getErrorStates());
    }

    /**
     * Tries to send the status request to the printer and collects the status if successful
     *
     * @return false if cannot communicate with the printer, true otherwise
     */
    public final boolean collectPrinterStates(PrinterStatusKind statusKey, ArrayList<PrinterErrorState> errors, ArrayList<PrinterInfoState> infos) {
        // A retries value of 3 allows up to four reads before the printer counts as unreachable.
        final Byte status = readStatusByte(3, statusKey.getRequest());
        if (status == null) {
            return false;
        }
        // A byte equal to the kind's ignored status adds no states but still counts as a
        // successful read.
        if (!status.equals(statusKey.getIgnoredStatus())) {
            for (PrinterErrorState testedError : statusKey.getErrorStatesToCheck()) {
                // A negative bit means the state has no bit in this status byte.
                if (testedError.getBit() < 0) {
                    continue;
                }
                if (BitUtils.isBitPositive(status, testedError.getBit())) {
                    errors.add(testedError);
                    Log.d("EPSON", "Error state detected: " + testedError);
                }
            }
            for (PrinterInfoState testedInfo : statusKey.getInfoStatesToCheck()) {
                if (testedInfo.getBit() < 0) {
                    continue;
                }
                if (BitUtils.isBitPositive(status, testedInfo.getBit())) {
                    infos.add(testedInfo);
                    Log.d("EPSON", "Info state detected: " + testedInfo);
                }
            }
        }

        return true;
    }

}
