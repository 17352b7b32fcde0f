package printer2;

import com.eldevex.printer.domain.exception.ErrorDuringPrintingBatchDataException;

import printout.PrintJob;
import printout.PrintoutModel;

import android.graphics.Bitmap;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Operations every printer driver offers; only initialize declares a checked IOException.
 */
public interface PrinterDriver {
    void initialize() throws IOException;

    void printPrintouts(ArrayList printoutParts, PrintJob mainJob);

    void printBatch(PrintoutModel printoutModel) throws ErrorDuringPrintingBatchDataException;

    void setTimeout(int timeout);

    void setCopies(int copies);

    void cancel();

    /**
     * Receives a printout drawn as an image, for drivers that show printouts instead of printing
     * them.
     */
    interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }
}
