/*
 * Declares printer handling (saving a printer, classifying a device configuration and starting a
 * device search) together with three command variants that carry a list of configurations, one
 * configuration or nothing.
 */
package app.kds.sync2;

import com.eldevex.kds.domain.model.DeviceConfig;
import com.eldevex.kds.domain.model.device.Printer;

import java.util.List;

public interface PrinterController {
  abstract class PrinterCommand {
    public static final class PrintBatch extends PrinterCommand {
      public final List<DeviceConfig> configs;

      /**
       * The list is stored as given, not copied, so later changes the caller makes to it show
       * through configs.
       */
      public PrintBatch(List<DeviceConfig> printers) {
        this.configs = printers;
      }
    }

    public static final class PrintSingle extends PrinterCommand {
      /**
       * Unlike PrintBatch, this field is mutable and starts null until a caller assigns it.
       */
      public DeviceConfig device;
    }

    public static final class PrintNone extends PrinterCommand {
      // Nothing
    }
  }

  /**
   * True when a driver can be built for the printer.
   */
  boolean savePrinter(Printer device);

  void classifyDevice(DeviceConfig deviceDataModel);

  void startDeviceSearch();
}
