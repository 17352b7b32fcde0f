/*
 * Printer driver that writes to the Android log instead of hardware. printJob waits half a second,
 * formats the lines to the configured column width and logs them as one debug message. setTimeout,
 * initialize, startJob and endJob do nothing, so any call order works.
 */
package printer.console;

import printout.PrintJob;

import app.printer.PrinterConfig;

import app.printing.receipt.ReceiptLineFormatter;

import com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter;
import com.eldevex.printer.domain.exception.PrinterDriverException;

import android.util.Log;

import printer2.AbstractPrinterDriver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ConsolePrinter extends AbstractPrinterDriver {
    /**
     * Holds the last job's input list. Each printJob replaces it, and it is null before the first
     * job.
     */
    public List lines;
    public final int columns;

    public ConsolePrinter(PrinterConfig config, int printerColumns) {
        super(config);
        this.columns = printerColumns;
    }

    @Override
    public final void setTimeout(int i) {
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void startJob() {
    }

    @Override
    public final void endJob() {
    }

    @Override
    public final void printJob(PrintJob printJob, List data) {
        // This empty list is overwritten by data right after the delay, so lines is empty only
        // while the thread sleeps.
        this.lines = new LinkedList();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.lines = data;
        try {
            AbstractPrinterTextConverter converter = new ReceiptLineFormatter(this.columns);
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            for (String str : (ArrayList<String>) converter.convertDocument(this.lines)) {
                sb.append(str);
                sb.append("\n");
            }
            Log.d("ConsolePrinter", "\n" + sb.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
            // Any formatting or logging failure is rethrown wrapped as PrinterDriverException, so
            // callers see one driver exception type.
            throw new PrinterDriverException(e2);
        }
    }
}
