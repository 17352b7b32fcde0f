package app.kds.sync2;

import com.eldevex.kds.domain.model.DeviceConfig;
import com.eldevex.kds.domain.model.device.Printer;

import java.util.List;

public interface PrinterController {
  abstract class PrinterCommand {
    /**
     * Stores the caller's list as given, so later changes to it show through.
     */
    public static final class PrintBatch extends PrinterCommand {
      public final List<DeviceConfig> printers;

      public PrintBatch(List<DeviceConfig> printers) {
        this.printers = printers;
      }
    }

    public static final class PrintSingle extends PrinterCommand {
      public DeviceConfig printer;
    }

    public static final class PrintNone extends PrinterCommand {
      // Nothing
    }
  }

  /**
   * Returns a boxed Boolean, which the type allows to be null.
   */
  Boolean check(Printer printer);

  void refresh();

  void save(DeviceConfig printerConfig);
}
