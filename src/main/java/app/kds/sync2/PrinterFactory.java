package app.kds.sync2;

import com.eldevex.kds.domain.model.device.Printer;
import app.printer.PrinterConfig;
import printer2.AbstractPrinterDriver;

public interface PrinterFactory {
  /**
   * Builds a driver for one printer from its PrinterConfig.
   */
  AbstractPrinterDriver createDriver(Printer printer, PrinterConfig config);
}
