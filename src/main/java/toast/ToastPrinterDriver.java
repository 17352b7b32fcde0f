package toast;

import app.print.line.BillLine2;
import app.printer.PrinterConfig;

import printer2.AbstractPrinterDriver;
import printer2.PrinterDriver;

import printout.PrintJob;

import render.BitmapRenderer;

import java.util.List;

/**
 * Test driver with no device: each printout is drawn as an image and handed to the callback,
 * which shows it on screen.
 */
public class ToastPrinterDriver extends AbstractPrinterDriver {

    public final PrinterDriver.BitmapCallback callback;
    public final int paperWidth;

    public ToastPrinterDriver(PrinterConfig config, PrinterDriver.BitmapCallback callback, int paperWidth) {
        super(config);
        this.callback = callback;
        this.paperWidth = paperWidth;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void startJob() {
    }

    @Override
    public void printJob(PrintJob job, List<BillLine2> lines) {
        callback.onBitmap(new BitmapRenderer(paperWidth).render(lines));
    }

    @Override
    public void endJob() {
    }

    @Override
    public void setTimeout(int timeout) {
    }

    @Override
    public void setCopies(int copies) {
    }

    @Override
    public void cancel() {
    }
}
