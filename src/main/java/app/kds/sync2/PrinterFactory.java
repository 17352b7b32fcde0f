/*
 * Declares how a printer driver is built from a printer and its configuration; create only
 * forwards to createDriver, so an implementer needs to supply just createDriver.
 */
package app.kds.sync2;

import com.eldevex.kds.domain.model.device.Printer;
import app.printer.PrinterConfig;
import printer2.AbstractPrinterDriver;

public interface PrinterFactory {
  AbstractPrinterDriver createDriver(Printer printer, PrinterConfig config);

  /**
   * The name the device service uses for createDriver.
   */
  default AbstractPrinterDriver create(Printer printer, PrinterConfig config) {
    return createDriver(printer, config);
  }
}
