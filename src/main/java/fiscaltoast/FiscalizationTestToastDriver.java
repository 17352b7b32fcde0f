package fiscaltoast;

import app.printer.PrinterConfig;

import printer2.PrinterDriver;

import toast.ToastPrinterDriver;

/**
 * Fiscalization test driver with no device: like the toast driver, each printout is shown on
 * screen as an image.
 */
public final class FiscalizationTestToastDriver extends ToastPrinterDriver {

    public FiscalizationTestToastDriver(PrinterConfig config, PrinterDriver.BitmapCallback callback, int paperWidth) {
        super(config, callback, paperWidth);
    }
}
