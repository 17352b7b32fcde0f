// Stand-in: the PAX built-in printer is reached through the PAX device SDK, which is not
// available here. This plain stand-in keeps the shared instance and initialize(Context);
// initialize reports that the inner printer is not supported on this device.
package pax;

import android.content.Context;

import com.eldevex.printer.domain.exception.PrinterDriverNotSupportedException;

public final class PaxPrinterService {

    public static PaxPrinterService instance;

    public void initialize(Context context) {
        throw new PrinterDriverNotSupportedException("PAX printer SDK not available");
    }
}
