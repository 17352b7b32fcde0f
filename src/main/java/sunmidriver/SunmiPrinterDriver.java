package sunmidriver;

import app.print.line.BillLine2;
import app.printer.PrinterConfig;
import app.printer2.PrinterConnection;

import com.eldevex.printer.data.drivers.impl.epson.EpsonCommands;
import com.eldevex.printer.data.drivers.impl.epson.EpsonPrinterConverter;
import com.eldevex.printer.data.drivers.impl.epson.EpsonTextFormatter;

import printer2.AbstractPrinterDriver;

import printout.PrintJob;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Driver for Sunmi printers: the built-in one (reached as a paired Bluetooth printer) and those on
 * Bluetooth, LAN or USB. It sends ESC/POS text, then the configured paper cut.
 */
public final class SunmiPrinterDriver extends AbstractPrinterDriver {

    private static final int DEFAULT_LINE_WIDTH = 32;

    public final PrinterConnection connection;

    public SunmiPrinterDriver(PrinterConfig config, PrinterConnection connection) {
        super(config);
        this.connection = connection;
    }

    @Override
    public void initialize() {
        connection.connect();
    }

    @Override
    public void startJob() {
    }

    /**
     * The line width is the config's copies value, the printer's characters per line.
     */
    @Override
    public void printJob(PrintJob job, List<BillLine2> lines) throws IOException {
        int lineWidth = config.copies != null ? config.copies : DEFAULT_LINE_WIDTH;
        ByteArrayOutputStream printout = new ByteArrayOutputStream();
        for (Object line : new EpsonPrinterConverter(config.autoCut, new EpsonTextFormatter(lineWidth)).convertDocument(lines)) {
            for (Object b : (List) line) {
                printout.write((Byte) b);
            }
        }
        printout.write(EpsonCommands.PADDING);
        printout.write(EpsonCommands.PADDING);
        switch (config.printMode) {
            case STANDARD:
                printout.write(EpsonCommands.STANDARD_CUT);
                break;
            case PARTIAL:
                printout.write(EpsonCommands.PARTIAL_CUT);
                break;
            case FULL:
                printout.write(EpsonCommands.FULL_CUT);
                break;
        }
        connection.write(printout.toByteArray());
    }

    @Override
    public void endJob() {
        connection.disconnect();
    }

    @Override
    public void setTimeout(int timeout) {
        connection.connectWithTimeout(timeout, false);
        connection.disconnect();
    }

    @Override
    public void setCopies(int copies) {
        setTimeout(copies);
    }

    @Override
    public void cancel() {
        connection.disconnect();
    }
}
