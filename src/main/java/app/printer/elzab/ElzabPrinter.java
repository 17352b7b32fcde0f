/*
 * Drives a receipt printer through an ElzabConnection. initialize connects, startJob sends an
 * "LCL" request with argument "RB", and endJob disconnects. printJob converts receipts into
 * PrinterRequest objects and sends each through printReceipt. printReceipt sends one request,
 * reads the response that matches its responseKey, and can turn a non-null error code into
 * ElzabWrongResponseException. setTimeout and setCopies open and close the connection themselves,
 * while printJob and startJob use whatever connection is already open.
 */
package app.printer.elzab;

import printout.PrintJob;

import app.functional.DateUtils;
import app.printer.PrinterConfig;
import app.printing.receipt2.PrinterRequest;
import app.printing.receipt2.PrinterResponse;
import app.printing.receipt2.ReceiptConverter;
import app.printing.receipt2.ReceiptStructure;

import android.util.Log;

import app.checksum.TorverenConstants;
import com.eldevex.kds.data.service.PrinterDriverFactoryMarkerB;
import com.eldevex.printer.domain.exception.ElzabWrongResponseException;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import codec.PosnetCodec;
import elzab.ElzabConnection;
import lombok.SneakyThrows;
import printer2.AbstractPrinterDriver;
import sales.SaleItemTotal;
import requests.ArrayIterator;

public final class ElzabPrinter extends AbstractPrinterDriver {

    public final ArrayIterator iterator = new ArrayIterator();
    public final ElzabConnection printer;

    /**
     * The connection given here serves every method of the driver, and config goes to the base
     * class.
     */
    public ElzabPrinter(app.printer.PrinterConfig config, ElzabConnection printer, PrinterDriverFactoryMarkerB factoryMarker) {
        super(config);
        this.printer = printer;
    }

    private static boolean checkTaxes(SaleItemTotal row, ReceiptStructure structure) {
        throw null;
    }

    @Override
    public void initialize() throws IOException {
        printer.connect();
    }

    @Override
    public void setTimeout(int timeout) {
        ElzabConnection masterDriver = printer;

        // A printer that is already reachable is left alone; otherwise a connection is opened and
        // then closed at once.
        if (AbstractPrinterDriver.isPrinterReachable(masterDriver)) return;

        masterDriver.openConnection(1000, false);
        masterDriver.disconnect();
    }

    @Override
    public void setCopies(int copies) {
        ElzabConnection driver = printer;

        try {
            // The copies value is passed as the first argument of openConnection. The finally
            // block disconnects whether the request succeeds or fails.
            driver.openConnection(copies, false);

            PrinterRequest transactionStart = new PrinterRequest();
            transactionStart.command = "LCL";
            transactionStart.arguments.add("RB");
            transactionStart.build();

            // With throwExceptionOnError true, an error code becomes ElzabWrongResponseException,
            // which the empty catch below swallows, so printer error codes never reach the caller
            // of setCopies. Other exceptions still propagate, because printReceipt rethrows them
            // through @SneakyThrows.
            printReceipt(transactionStart, true);
        } catch (ElzabWrongResponseException ignored) {
        } finally {
            driver.disconnect();
        }
    }

    @Override
    public void endJob() {
        printer.disconnect();
    }

    @Override
    public void startJob() {
        // Sends the same LCL/RB request as setCopies, but with throwExceptionOnError false, so an
        // error code is returned in the response and then discarded.
        PrinterRequest request = new PrinterRequest();
        request.command = "LCL";
        request.arguments.add("RB");
        request.build();
        printReceipt(request, false);
    }

    @Override
    public void printJob(PrintJob job, List receipts) {
        // The requests are sent in list order. The first one that fails stops the loop, and the
        // later requests are never sent.
        List printerRequests = new app.printing.receipt2.ReceiptConverter(TorverenConstants.RECEIPT_FORMAT).convertDocument(receipts);

        for (int i = 0; i < printerRequests.size(); i++) {
            PrinterRequest printerRequest = (PrinterRequest) printerRequests.get(i);
            // Only the first request is retried. Code 709 allows 31 attempts with 30 sleeps of 200
            // ms, about 6 s in total, before the exception is rethrown. An interrupt keeps the
            // interrupt flag set and rethrows the exception at once.
            if (i == 0) {
                // Retry while the printer reports a printout still in progress (709).
                int sleepCount = 30;
                while (true) {
                    try {
                        printReceipt(printerRequest, true);
                        break;
                    } catch (ElzabWrongResponseException e) {
                        if (e.responseCode.intValue() == 709) {
                            Log.d("Elzab", "printout in progress (709), sleep count:" + sleepCount);
                            if (--sleepCount < 0) {
                                throw e;
                            }
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException ignored) {
                                Thread.currentThread().interrupt();
                                throw e;
                            }
                        } else {
                            // Any response code other than 709 is rethrown on the first failure,
                            // without sleeping.
                            throw e;
                        }
                    }
                }
            } else {
                // Later requests get a single attempt, so any error code throws at once.
                printReceipt(printerRequest, true);
            }
        }
    }

    @SneakyThrows
    public PrinterResponse printReceipt(PrinterRequest request, boolean throwExceptionOnError) {

        ElzabConnection driver = printer;

        // The debug branch sends and receives exactly as the normal path below does, rethrows any
        // failure unchanged, and adds the PosnetCodec call and a finally block around it.
        if (TorverenConstants.DEBUG) {
            PosnetCodec.encode(request.data);
            Exception error = null;
            try {
                driver.sendRequest(request);
                // The response is picked out by the request's responseKey, so the request must be
                // built before it is sent.
                PrinterResponse printerResponse = driver.receive(request.responseKey);

                Integer errorCode = printerResponse.errorCode;

                if (throwExceptionOnError && errorCode != null) {
                    throw new ElzabWrongResponseException(request.getCommandText(), errorCode);
                }
                return printerResponse;
            } catch (Exception e) {
                error = e;
                throw e;
            } finally {
                // Debug-only diagnostics; the values are read but not used
                if (error != null) {
                    error.getMessage();
                }
                DateUtils.now();
                new Date();
            }
        }

        driver.sendRequest(request);
        PrinterResponse printerResponse = driver.receive(request.responseKey);

        Integer errorCode = printerResponse.errorCode;

        // A null errorCode means success. With throwExceptionOnError false, a failed response is
        // returned so the caller can inspect errorCode itself.
        if (throwExceptionOnError && errorCode != null) {
            throw new ElzabWrongResponseException(request.getCommandText(), errorCode);
        } else {
            return printerResponse;
        }
    }
}
