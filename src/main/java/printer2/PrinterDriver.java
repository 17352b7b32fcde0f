package printer2;

import printout.PrintJob;
import printout.PrintoutModel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Operations every printer driver offers; only initialize declares a checked IOException.
 */
public interface PrinterDriver {
    void initialize() throws IOException;

    void printPrintouts(ArrayList printoutParts, PrintJob mainJob);

    void printPrintoutsBatch(PrintoutModel printoutModel);

    void setTimeout(int timeout);

    void setCopies(int copies);

    void cancel();
}
