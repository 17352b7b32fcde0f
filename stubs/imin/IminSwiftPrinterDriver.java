// Stand-in: the driver of the iMin Swift built-in printer works through the iMin printer SDK,
// which is not available here. This plain stand-in keeps the driver's constructor; every print
// operation reports that the inner printer is not supported on this device.
package imin;

import android.content.Context;

import app.printer.PrinterConfig;

import com.eldevex.printer.domain.exception.PrinterDriverNotSupportedException;

import printer2.AbstractPrinterDriver;

public final class IminSwiftPrinterDriver extends AbstractPrinterDriver {

    public final Context context;

    public IminSwiftPrinterDriver(Context context, PrinterConfig config) {
        super(config);
        this.context = context;
    }

    @Override
    public void initialize() {
        throw new PrinterDriverNotSupportedException("iMin inner printer SDK not available");
    }

    @Override
    public void endJob() {
    }

    @Override
    public void setTimeout(int timeout) {
        throw new PrinterDriverNotSupportedException("iMin inner printer SDK not available");
    }
}
